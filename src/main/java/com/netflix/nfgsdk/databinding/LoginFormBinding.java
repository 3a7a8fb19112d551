/*
 * Gives typed access to the controls of a login form held in an already inflated ConstraintLayout.
 * These are the email and password inputs with their holders and inline errors, a country picker,
 * action buttons, a show-password text view, and a recaptcha disclaimer with its call-to-action.
 * bind() walks sixteen ids in a fixed order and fails on the first one that is absent. Three of
 * them (imageView and the two TextInputLayouts) must exist for bind to succeed but are not kept in
 * fields, so callers reach them through getRoot(). LoginLayoutBinding.inflate builds one of these
 * from its login_form child.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryFlagPicker countryPicker;

  @NonNull
  public final LinearLayout emailHolder;

  @NonNull
  public final NetflixTextView emailInlineError;

  @NonNull
  public final NetflixTextButton loginActionBtn;

  @NonNull
  public final NetflixTextButton loginActionForgotPass;

  @NonNull
  public final NetflixTextButton loginActionHelp;

  @NonNull
  public final TextInputEditText loginEmail;

  @NonNull
  public final TextInputEditText loginPassword;

  @NonNull
  public final LinearLayout passwordHolder;

  @NonNull
  public final NetflixTextView passwordInlineError;

  @NonNull
  public final RecaptchaDisclaimer recaptchaDisclaimer;

  @NonNull
  public final NetflixTextButton recaptchaDisclaimerCta;

  @NonNull
  public final NetflixTextView showPassword;

  private LoginFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryFlagPicker countryPicker, @NonNull LinearLayout emailHolder,
      @NonNull NetflixTextView emailInlineError, @NonNull NetflixTextButton loginActionBtn,
      @NonNull NetflixTextButton loginActionForgotPass, @NonNull NetflixTextButton loginActionHelp,
      @NonNull TextInputEditText loginEmail, @NonNull TextInputEditText loginPassword,
      @NonNull LinearLayout passwordHolder, @NonNull NetflixTextView passwordInlineError,
      @NonNull RecaptchaDisclaimer recaptchaDisclaimer,
      @NonNull NetflixTextButton recaptchaDisclaimerCta, @NonNull NetflixTextView showPassword) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.emailHolder = emailHolder;
    this.emailInlineError = emailInlineError;
    this.loginActionBtn = loginActionBtn;
    this.loginActionForgotPass = loginActionForgotPass;
    this.loginActionHelp = loginActionHelp;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.passwordHolder = passwordHolder;
    this.passwordInlineError = passwordInlineError;
    this.recaptchaDisclaimer = recaptchaDisclaimer;
    this.recaptchaDisclaimerCta = recaptchaDisclaimerCta;
    this.showPassword = showPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is the form's own root view, not a container that holds it, and the final cast
   * requires it to be a ConstraintLayout.
   */
  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // id is reassigned before every required lookup, so at the break it names the lookup that just
    // failed.
    int id;
    missingId: {
      id = R.id.country_picker;
      CountryFlagPicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.email_holder;
      LinearLayout emailHolder = ViewBindings.findChildViewById(rootView, id);
      if (emailHolder == null) {
        break missingId;
      }

      id = R.id.email_inline_error;
      NetflixTextView emailInlineError = ViewBindings.findChildViewById(rootView, id);
      if (emailInlineError == null) {
        break missingId;
      }

      // imageView is checked as required although the binding has no field for it, so a layout
      // without this id makes bind throw.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login_action_btn;
      NetflixTextButton loginActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginActionBtn == null) {
        break missingId;
      }

      id = R.id.login_action_forgot_pass;
      NetflixTextButton loginActionForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (loginActionForgotPass == null) {
        break missingId;
      }

      id = R.id.login_action_help;
      NetflixTextButton loginActionHelp = ViewBindings.findChildViewById(rootView, id);
      if (loginActionHelp == null) {
        break missingId;
      }

      id = R.id.login_email;
      TextInputEditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_password;
      TextInputEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.password_holder;
      LinearLayout passwordHolder = ViewBindings.findChildViewById(rootView, id);
      if (passwordHolder == null) {
        break missingId;
      }

      id = R.id.password_inline_error;
      NetflixTextView passwordInlineError = ViewBindings.findChildViewById(rootView, id);
      if (passwordInlineError == null) {
        break missingId;
      }

      // Like imageView, password_text_input_layout is required here, but only the loginPassword
      // edit text is exposed as a field.
      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.recaptcha_disclaimer;
      // The cast to RecaptchaDisclaimer happens at this assignment, so a view of another class
      // under this id causes ClassCastException rather than the missing-view error.
      RecaptchaDisclaimer recaptchaDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaDisclaimer == null) {
        break missingId;
      }

      id = R.id.recaptcha_disclaimer_cta;
      NetflixTextButton recaptchaDisclaimerCta = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaDisclaimerCta == null) {
        break missingId;
      }

      id = R.id.show_password;
      NetflixTextView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      // This is the last required id: if every earlier lookup passed and this one fails, the error
      // message names username_text_input_layout.
      id = R.id.username_text_input_layout;
      TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      // The constructor receives thirteen views and the three checked-only views are dropped here,
      // so adding a field for one of them means extending both the constructor and this call.
      return new LoginFormBinding((ConstraintLayout) rootView, countryPicker, emailHolder,
          emailInlineError, loginActionBtn, loginActionForgotPass, loginActionHelp, loginEmail,
          loginPassword, passwordHolder, passwordInlineError, recaptchaDisclaimer,
          recaptchaDisclaimerCta, showPassword);
    }
    // id is whichever lookup broke out of the block, for example R.id.login_password when
    // country_picker through login_email were found. getResourceName turns it into the
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
