// Stand-in for the unserved Play-services reCAPTCHA client (com.google.android.gms.recaptcha): no registry
// serves it, so this plain version hands back a token for each action instead of asking Google.
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Opens a handle for a site key and hands back a token for each action executed with it. */
public final class RecaptchaClient {
    public Task<RecaptchaHandle> init(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("no site key"));
        }
        return Tasks.forResult(new RecaptchaHandle(siteKey));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        if (handle == null || handle.isClosed()) {
            return Tasks.forException(new IllegalStateException("handle not open"));
        }
        String token = handle.getSiteKey() + ":" + action.getAction() + ":" + UUID.randomUUID();
        return Tasks.forResult(new RecaptchaResultData(token));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        handle.close();
        return Tasks.forResult(true);
    }
}
