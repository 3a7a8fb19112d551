/*
 * Wraps another GameAccessCallback: errors are logged and forwarded, while a success is logged,
 * passed to the method "AuthFailureError" on target through a class looked up via Request.valueOf,
 * and only then forwarded. If that reflective call fails, its exception propagates and the
 * delegate is not called.
 */
package com.netflix.nfgsdk.internal.g;

import android.graphics.Color;
import android.media.AudioTrack;
import android.view.KeyEvent;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.e.Request;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;

/**
 * Wrapper of {@link GameAccessCallback} that logs the result, hands a successful response to the
 * target object through reflection and then forwards it to the delegate.
 */
class ReflectiveGameAccessCallback implements GameAccessCallback {
    private static final String LOG_TAG = "nf_gameSession";

    GameAccessCallback delegate;
    /**
     * Instance passed to invoke; it must be of the looked-up class for the call to succeed.
     */
    Object target;

    public ReflectiveGameAccessCallback(GameAccessCallback delegate, Object target) {
        this.delegate = delegate;
        this.target = target;
    }

    @Override
    public void onCheckGameAccessError(Status status) {
        com.netflix.mediaclient.NetworkError.NetworkError(LOG_TAG, "onCheckGameAccessError statusCode=" + status);
        // With a null delegate the wrapper only logs.
        if (delegate != null) {
            delegate.onCheckGameAccessError(status);
        }
    }

    @Override
    public void onCheckGameAccessSuccess(GamingAccessResponse gamingAccessResponse) {
        com.netflix.mediaclient.NetworkError.NetworkError(LOG_TAG, "onCheckGameAccessSuccess " + gamingAccessResponse);
        // The target's class is resolved at runtime; failures are rethrown with their original cause.
        try {
            float maxVolume = AudioTrack.getMaxVolume();
            Class<?> targetClass = (Class<?>) Request.valueOf(
                    240 - (byte) KeyEvent.getModifierMetaStateMask(),
                    -16777174 - Color.rgb(0, 0, 0),
                    (char) (20755 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
            // getMethod finds only a public method taking exactly one GamingAccessResponse.
            targetClass.getMethod("AuthFailureError", GamingAccessResponse.class)
                    .invoke(target, gamingAccessResponse);
        } catch (Throwable e) {
            // Unwraps InvocationTargetException so the caller sees the exception thrown by the
            // target's method itself.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        // Reached only after the reflective call returns normally.
        if (delegate != null) {
            delegate.onCheckGameAccessSuccess(gamingAccessResponse);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
