// Stand-in for the unserved Play-services reCAPTCHA client (com.google.android.gms.recaptcha): no registry
// serves it, so this plain version hands back a token for each action instead of asking Google.
package com.google.android.gms.recaptcha;

/** The action a token is asked for, e.g. "login". */
public final class RecaptchaAction {
    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
