package com.netflix.mediaclient.ui.auth;

import static com.netflix.mediaclient.service.StandInPlatform.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.netflix.mediaclient.service.ShadowDeviceDrm;
import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in screens as the user agent opens them when nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceDrm.class)
public class SignInScreenTest {
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    private static Dialog dialog(SdkAuthActivity screen, String tag) {
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog();
    }

    /**
     * Welcome, then the login form: a short password shows its inline error and sends nothing; the
     * stand-in's email and password sign the account in there (the reply then stops at the MSL
     * reply parser's hidden key).
     */
    @Test
    public void welcomeThenLoginFormSignsInAtTheStandIn() throws Exception {
        start();
        SdkAuthActivity.Companion.startSdkAuthActivity(RuntimeEnvironment.getApplication());
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SdkAuthActivity screen = Robolectric.buildActivity(SdkAuthActivity.class, started).setup().get();
        idle();
        dialog(screen, "WelcomeFragment_TAG").findViewById(R.id.button).performClick();
        idle();
        Dialog login = dialog(screen, "LoginFragment_TAG");
        int before = server.signIns().size();
        ((EditText) login.findViewById(R.id.login_email)).setText("player@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc");
        login.findViewById(R.id.login_action_btn).performClick();
        idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_inline_error).getVisibility());
        assertEquals(before, server.signIns().size());
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.login_action_btn).performClick();
        awaitUntil(() -> server.signIns().size() > before);
        assertTrue(server.signIns().size() > before);
    }
}
