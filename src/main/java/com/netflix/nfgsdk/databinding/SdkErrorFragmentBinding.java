/*
 * Inflates the SDK error screen and returns a binding over its ConstraintLayout root, a title and
 * a message text view, and primary and secondary action buttons. The static inflate looks up five
 * children by ID in a fixed order and throws on the first missing one, so every exposed field is
 * non-null once a binding exists. The centre guideline is one of the required lookups, but it is
 * not kept as a field.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class SdkErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final NetflixTextButton primaryActionButton;

  @NonNull
  public final NetflixTextButton secondaryActionButton;

  @NonNull
  public final TextView titleTextView;

  private SdkErrorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextView, @NonNull NetflixTextButton primaryActionButton,
      @NonNull NetflixTextButton secondaryActionButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SdkErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is built against parent's layout type but not attached; parent may be null, in
    // which case no container supplies layout params.
    View rootView = inflater.inflate(R.layout.sdk_error_fragment, parent, false);
    int id;
    missingId: {
      id = R.id.centerGuideline;
      // Checked only for presence: a layout without centerGuideline fails here, even though the
      // found view is then dropped.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      NetflixTextButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      NetflixTextButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups succeed.
      return new SdkErrorFragmentBinding((ConstraintLayout) rootView, messageTextView,
          primaryActionButton, secondaryActionButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
