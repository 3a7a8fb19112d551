/*
 * Adds six more scheme values; each constructor call goes through the base constructor, which
 * records the value in the shared name map so fromName can find it. Only MIGRATION is also kept in
 * a field.
 */
package com.netflix.msl.j;

public final class NetflixUserAuthenticationScheme extends UserAuthenticationScheme {

  /** The MIGRATION value. */
  public static final UserAuthenticationScheme MIGRATION;

  // Each value registers itself by name when constructed.
  static {
    new NetflixUserAuthenticationScheme("NETFLIXID");
    new NetflixUserAuthenticationScheme("SSO");
    new NetflixUserAuthenticationScheme("SWITCH_PROFILE");
    new NetflixUserAuthenticationScheme("MDX");
    MIGRATION = new NetflixUserAuthenticationScheme("MIGRATION");
    new NetflixUserAuthenticationScheme("NETFLIX_SSO");
  }

  private NetflixUserAuthenticationScheme(final String error) {
    super(error);
  }
}
