/*
 * Inflates the disclaimer layout straight into a required parent and returns a binding whose root
 * is that parent, plus the two text views the layout must contain. The content is added to parent
 * before any check, so when a child is missing the inflated views are still attached as the
 * exception is thrown.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class RecaptchaDisclaimerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixTextView recaptchaInfo;

  @NonNull
  public final NetflixTextView recaptchaNotbot;

  private RecaptchaDisclaimerBinding(@NonNull View rootView, @NonNull NetflixTextView recaptchaInfo,
      @NonNull NetflixTextView recaptchaNotbot) {
    this.rootView = rootView;
    this.recaptchaInfo = recaptchaInfo;
    this.recaptchaNotbot = recaptchaNotbot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The layout is inflated into the parent, which then serves as the root.
  @NonNull
  public static RecaptchaDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.recaptcha_disclaimer, parent);
    int id;
    missingId: {
      id = R.id.recaptcha_info;
      // Children are searched under parent, not under a separate inflated root, so a view with the
      // same ID already among parent's earlier children would be found instead of the new one.
      NetflixTextView recaptchaInfo = ViewBindings.findChildViewById(parent, id);
      if (recaptchaInfo == null) {
        break missingId;
      }

      id = R.id.recaptcha_notbot;
      NetflixTextView recaptchaNotbot = ViewBindings.findChildViewById(parent, id);
      if (recaptchaNotbot == null) {
        break missingId;
      }

      return new RecaptchaDisclaimerBinding(parent, recaptchaInfo, recaptchaNotbot);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
