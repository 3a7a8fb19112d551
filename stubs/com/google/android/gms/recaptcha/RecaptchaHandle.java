// Stand-in for the unserved Play-services reCAPTCHA client (com.google.android.gms.recaptcha): no registry
// serves it, so this plain version hands back a token for each action instead of asking Google.
package com.google.android.gms.recaptcha;

/** A site key opened by {@link RecaptchaClient#init}; closed by {@link RecaptchaClient#close}. */
public final class RecaptchaHandle {
    private final String siteKey;
    private boolean closed;

    RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }

    boolean isClosed() {
        return closed;
    }

    void close() {
        closed = true;
    }
}
