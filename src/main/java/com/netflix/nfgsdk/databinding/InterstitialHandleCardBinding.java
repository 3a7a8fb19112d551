package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialHandleCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProfileViewBinding profileAvatar;

  private InterstitialHandleCardBinding(@NonNull NestedScrollView rootView,
      @NonNull ProfileViewBinding profileAvatar) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialHandleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.interstitial_handle_card, parent, false);

    // The subtitle is looked up but neither kept nor required.
    ViewBindings.findChildViewById(rootView, R.id.handle_card_subtitle);

    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missing: {
      id = R.id.handle_card_title;
      // The title must exist for inflate to succeed, yet it is not stored in the binding.
      NetflixTextView handleCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (handleCardTitle == null) {
        break missing;
      }

      id = R.id.profile_avatar;
      // Looked up as a plain View; the stored field is the ProfileViewBinding built from it below.
      View profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missing;
      }
      // Runs only after the null check, so it always receives a non-null view.
      ProfileViewBinding profileAvatarBinding = ProfileViewBinding.bind(profileAvatar);

      return new InterstitialHandleCardBinding((NestedScrollView) rootView, profileAvatarBinding);
    }
    // Reports the first missing ID; the title is named if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
