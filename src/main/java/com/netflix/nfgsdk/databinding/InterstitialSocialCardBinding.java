/*
 * Inflates the interstitial social card under an optional parent without attaching it, checks that
 * five child views are present, and returns a binding that exposes only the NestedScrollView root.
 * The lookups of the invite, online and play rows and of the title and subtitle texts serve only
 * as a presence check. None of the found views is stored, so callers that need them must find them
 * through getRoot. Inflation and the checks both happen in the static inflate, the only way to
 * build an instance.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialSocialCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private InterstitialSocialCardBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final NestedScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static InterstitialSocialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with false lets the root take layout params from parent's type while leaving
    // the adding to the caller; parent may be null.
    View rootView = inflater.inflate(R.layout.interstitial_social_card, parent, false);
    int id;
    missingId: {
      id = R.id.social_card_invite;
      LinearLayout socialCardInvite = ViewBindings.findChildViewById(rootView, id);
      if (socialCardInvite == null) {
        break missingId;
      }

      id = R.id.social_card_online;
      LinearLayout socialCardOnline = ViewBindings.findChildViewById(rootView, id);
      if (socialCardOnline == null) {
        break missingId;
      }

      id = R.id.social_card_play;
      LinearLayout socialCardPlay = ViewBindings.findChildViewById(rootView, id);
      if (socialCardPlay == null) {
        break missingId;
      }

      id = R.id.social_card_subtitle;
      NetflixTextView socialCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (socialCardSubtitle == null) {
        break missingId;
      }

      id = R.id.social_card_title;
      NetflixTextView socialCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialCardTitle == null) {
        break missingId;
      }

      return new InterstitialSocialCardBinding((NestedScrollView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
