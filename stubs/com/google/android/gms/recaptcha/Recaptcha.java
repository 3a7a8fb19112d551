// Stand-in for the unserved Play-services reCAPTCHA client (com.google.android.gms.recaptcha): no registry
// serves it, so this plain version hands back a token for each action instead of asking Google.
package com.google.android.gms.recaptcha;

import android.app.Activity;

/** Entry point of the stand-in reCAPTCHA client. */
public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }
}
