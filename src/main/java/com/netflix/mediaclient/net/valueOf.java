/*
 * Names the seven request kinds, from client logging to browsing.
 */
package com.netflix.mediaclient.net;

/** Request types. */
public enum valueOf {
    LOG_CLV2,
    LOGOUT,
    PROFILE_SWITCH,
    REFRESH_ACCOUNT,
    LOGIN,
    SESSION,
    BROWSE
}
