/*
 * Mutable user id, email and password accessors for one user.
 */
package com.netflix.msl.client.c;

public interface Credentials {
    String getUserId();

    void setUserId(String userId);

    void setEmail(String email);

    String getEmail();

    void setPassword(String password);

    String getPassword();
}
