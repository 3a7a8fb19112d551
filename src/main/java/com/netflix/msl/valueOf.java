package com.netflix.msl;

/** A user's token as a message context or user authenticator hands it over. */
public class valueOf {
}
