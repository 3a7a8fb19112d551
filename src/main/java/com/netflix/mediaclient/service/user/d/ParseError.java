package com.netflix.mediaclient.service.user.d;

/** Init of a user MSL holds tokens for: the profile list is fetched again. */
final class ParseError extends UserAgentBase {
    ParseError(com.netflix.mediaclient.service.valueOf services) {
        super(services);
    }

    @Override
    protected void doInit() {
        refreshProfileList();
    }
}
