package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

/** reCAPTCHA settings of the login configuration. */
public final class AcquisitionRecaptchaConfiguration {
    public String siteKey;
    public Integer timeoutMs;
}
