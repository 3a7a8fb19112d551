package com.netflix.mediaclient.service.user;

import android.content.Context;

/** What the login flows use of the user agent. */
public interface LoginEvent {
    Context getContext();

    Logger getUserManager();

    com.netflix.mediaclient.service.user.a.ParseError getParseErrorCallback();
}
