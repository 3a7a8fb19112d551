package com.netflix.mediaclient.service.user;

/** Names the user id that MSL credentials are kept under. */
public abstract class ExtLogger {
    public abstract String NetworkError();
}
