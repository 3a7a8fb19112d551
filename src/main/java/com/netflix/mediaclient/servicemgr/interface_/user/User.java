/*
 * Declares two getters for the account owner: its GUID and its profile name.
 */
package com.netflix.mediaclient.servicemgr.interface_.user;

/** The account owner. */
public interface User {
    String getUserGuid();

    String getProfileName();
}
