package com.netflix.msl.j;

import java.util.HashMap;
import java.util.Map;

/**
 * Open enum: subclasses add names through the protected constructor.
 */
public class UserAuthenticationScheme
{
    /**
     * Registered values by name.
     */
    private static Map<String, UserAuthenticationScheme> byName = new HashMap<String, UserAuthenticationScheme>();

    /**
     * The USER_ID_TOKEN value.
     */
    public static final UserAuthenticationScheme USER_ID_TOKEN;

    // Each value registers itself by name when constructed.
    static {
        // Runs after byName is set because that field is declared above this block; in the reverse
        // order, construction would hit a null map.
        new UserAuthenticationScheme("EMAIL_PASSWORD");
        USER_ID_TOKEN = new UserAuthenticationScheme("USER_ID_TOKEN");
    }

    /** The enum value's name. */
    private final String value;

    /**
     * Construct a new enum value with the specified name.
     *
     * @param name The value name.
     */
    protected UserAuthenticationScheme(final String name) {
        value = name;
        synchronized (byName) {
            // Reusing a name replaces the earlier entry.
            byName.put(name, this);
        }
    }

    /**
     * Returns the {@code UserAuthenticationScheme} associated with the specified name.
     * @param name the name.
     * @return the {@code UserAuthenticationScheme} or {@code null} if no scheme
     *         has the specified name.
     */
    public static UserAuthenticationScheme fromName(final String name) {
        // Subclass names return null until that subclass has been initialized.
        return byName.get(name);
    }

    /**
     * @return the value name.
     */
    public final String getValue() {
        return value;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof UserAuthenticationScheme))
            return false;
        final UserAuthenticationScheme that = (UserAuthenticationScheme)obj;
        // The same name means equal, even across subclasses; hashCode agrees.
        return this.value.equals(that.value);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return value;
    }
}
