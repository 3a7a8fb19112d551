package com.netflix.mediaclient.ui.auth;

import static com.netflix.mediaclient.service.StandInPlatform.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

/** The sign-in screens as the user agent opens them when nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceDrm.class)
public class SignInScreenTest {
    /**
     * Set by openLoginForm or by the device-requirements test, and replaced each time, so dialog
     * lookups use the screen that test opened most recently.
     */
    private static SdkAuthActivity screen;

    /**
     * Forty rounds of 25 ms, about one second of looper runs. This is used where a UI step has no
     * condition that could be waited on.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    private static Dialog dialog(SdkAuthActivity screen, String tag) {
        // If no fragment has the tag, this throws, and requireDialog throws if the fragment has no
        // dialog yet; either way the test fails at this point.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog();
    }

    private static Dialog openLoginForm() throws Exception {
        start();
        SdkAuthActivity.Companion.startSdkAuthActivity(RuntimeEnvironment.getApplication());
        // Under Robolectric the start call only records the intent, so it is taken here and used
        // to build the activity with the same extras.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(SdkAuthActivity.class, started).setup().get();
        idle();
        // The welcome dialog's button leads to the login form, which is shown under its own tag.
        dialog(screen, "WelcomeFragment_TAG").findViewById(R.id.button).performClick();
        idle();
        return dialog(screen, "LoginFragment_TAG");
    }

    /**
     * Welcome, then the login form: a short password or an empty email shows its inline error
     * and sends nothing; the stand-in's email and password sign the account in there (the reply
     * then stops at the MSL reply parser's hidden key).
     */
    @Test
    public void welcomeThenLoginFormSignsInAtTheStandIn() throws Exception {
        Dialog login = openLoginForm();
        // The server outlives this test, so the count before it serves as the baseline.
        int before = server.signIns().size();
        ((EditText) login.findViewById(R.id.login_email)).setText("player@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc");
        // "abc" is treated as too short a password: the password error shows and the sign-in count
        // stays the same.
        login.findViewById(R.id.login_action_btn).performClick();
        idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_inline_error).getVisibility());
        assertEquals(before, server.signIns().size());
        ((EditText) login.findViewById(R.id.login_email)).setText("");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        // An empty email with a valid password shows the invalid_email text instead.
        login.findViewById(R.id.login_action_btn).performClick();
        idle();
        assertEquals(screen.getString(R.string.invalid_email),
                ((TextView) login.findViewById(R.id.email_inline_error)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.email_inline_error).getVisibility());
        assertEquals(before, server.signIns().size());
        ((EditText) login.findViewById(R.id.login_email)).setText("player@example.com");
        login.findViewById(R.id.login_action_btn).performClick();
        // Waits up to about 20 s for the sign-in to reach the server; the assert after it fails if
        // the wait ran out.
        awaitUntil(() -> server.signIns().size() > before);
        assertTrue(server.signIns().size() > before);
    }

    /** A phone number shows the country picker, which opens the selector; the phone account signs in. */
    @Test
    public void phoneNumberSignsInWithTheCountryPicker() throws Exception {
        Dialog login = openLoginForm();
        // The phone account is added during the test; the field later holds "555 0123", spaced,
        // for the stored "5550123".
        String phoneAccount = server.addAccount(null, "5550123", "phonepass");
        server.addProfile(phoneAccount, "Phone", null, null);
        EditText id = login.findViewById(R.id.login_email);
        id.setText("player@example.com");
        // Email text keeps the country picker hidden; digits make it visible.
        assertEquals(View.GONE, login.findViewById(R.id.country_picker).getVisibility());
        id.setText("555 0123");
        assertEquals(View.VISIBLE, login.findViewById(R.id.country_picker).getVisibility());
        login.findViewById(R.id.country_picker).performClick();
        idle();
        DialogFragment selector = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("CountrySelectorTakeoverDialogFragment");
        assertNotNull(selector);
        // Closing the selector without a choice goes back to the login form, where the password is
        // entered next.
        selector.dismiss();
        idle();
        ((EditText) login.findViewById(R.id.login_password)).setText("phonepass");
        login.findViewById(R.id.login_action_btn).performClick();
        awaitUntil(() -> server.signIns().contains(phoneAccount));
        assertTrue(server.signIns().contains(phoneAccount));
    }

    /** A low-RAM device is told first that it doesn't meet the requirements; its OK goes on to the welcome. */
    @Test
    public void deviceRequirementsDialogComesBeforeTheWelcome() throws Exception {
        start();
        // The low-RAM flag must be set before the activity is built, because the requirements
        // dialog appears while the activity starts.
        ShadowSystemProperties.override("ro.config.low_ram", "true");
        screen = Robolectric.buildActivity(SdkAuthActivity.class).setup().get();
        idle();
        AlertDialog requirements = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.npg_device_requirements_not_met_message),
                ((TextView) requirements.findViewById(android.R.id.message)).getText().toString());
        // The welcome is not added until the requirements dialog is accepted.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("WelcomeFragment_TAG"));
        requirements.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dialog(screen, "WelcomeFragment_TAG").isShowing());
    }
}
