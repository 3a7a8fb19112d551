package com.netflix.mediaclient.service.webclient.model.leafs.game;

/** A server-localized text: {"value":"..."}. */
public final class LocalizedStrings {
    public String value;
}
