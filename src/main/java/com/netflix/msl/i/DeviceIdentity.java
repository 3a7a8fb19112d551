/*
 * Wraps a device identity string with a lifecycle tag, which the public constructor sets to
 * CREATED, and gives it value equality, hashing and a readable string form.
 */
package com.netflix.msl.i;

public final class DeviceIdentity
{
  public enum Lifecycle
  {
    CREATED,
    EXTRACTED
  }

  private final String identity;
  private final Lifecycle lifecycle;

  public DeviceIdentity(String identity)
  {
    this(identity, DeviceIdentity.Lifecycle.CREATED);
  }

  private DeviceIdentity(String identity, Lifecycle lifecycle)
  {
    this.identity = identity;
    // A null lifecycle falls back to CREATED, so the name() calls in hashCode and toString never
    // meet a null lifecycle.
    this.lifecycle = lifecycle != null ? lifecycle : DeviceIdentity.Lifecycle.CREATED;
  }

  public final String getIdentity()
  {
    return this.identity;
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (this == paramObject) {
      return bool;
    }
    if ((paramObject instanceof DeviceIdentity))
    {
      DeviceIdentity localDeviceId = (DeviceIdentity)paramObject;
      // A null identity matches only another null identity, so equals never calls a method on
      // null.
      if (this.identity == null) {
        bool = localDeviceId.identity == null;
      } else
        bool = this.identity.equals(localDeviceId.identity);
    }
    else {
      return false;
    }
    return bool;
  }

  @Override
  public final int hashCode()
  {
    // A null identity contributes 0, so such an object hashes the string "0:CREATED".
    return ((this.identity == null ? 0 : this.identity.hashCode()) + ":" + this.lifecycle.name()).hashCode();
  }

  @Override
  public final String toString()
  {
    return "DeviceIdentity(identity=" + this.identity + ", lifecycle=" + this.lifecycle.name() + ")";
  }
}
