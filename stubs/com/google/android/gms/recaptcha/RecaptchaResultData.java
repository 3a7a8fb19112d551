// Stand-in for the unserved Play-services reCAPTCHA client (com.google.android.gms.recaptcha): no registry
// serves it, so this plain version hands back a token for each action instead of asking Google.
package com.google.android.gms.recaptcha;

/** The token handed back for one executed action. */
public final class RecaptchaResultData {
    private final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
