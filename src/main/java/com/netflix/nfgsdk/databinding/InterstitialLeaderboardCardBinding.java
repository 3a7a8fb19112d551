/*
 * Binds the leaderboard interstitial card layout and exposes only its NestedScrollView root.
 * inflate runs child lookups whose results are discarded and never checked, so, unlike the other
 * bindings here, it never throws for a missing child view. The root cast is its only assumption
 * about the layout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class InterstitialLeaderboardCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private InterstitialLeaderboardCardBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialLeaderboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the card is returned detached and the caller decides where to add
    // it.
    View rootView = inflater.inflate(R.layout.interstitial_leaderboard_card, parent, false);

    // These child views are looked up but neither kept nor required.
    ViewBindings.findChildViewById(rootView, R.id.handle_card_title);
    ViewBindings.findChildViewById(rootView, R.id.leaderboard_card_sassycat);
    ViewBindings.findChildViewById(rootView, R.id.leaderboard_card_souless);
    ViewBindings.findChildViewById(rootView, R.id.leaderboard_card_sriracha);
    ViewBindings.findChildViewById(rootView, R.id.leaderboard_card_subtitle);
    ViewBindings.findChildViewById(rootView, R.id.leaderboard_card_title);
    ViewBindings.findChildViewById(rootView, R.id.social_card_invite);
    ViewBindings.findChildViewById(rootView, R.id.social_card_online);
    ViewBindings.findChildViewById(rootView, R.id.social_card_play);

    // The cast fails with ClassCastException if the layout's root is not a NestedScrollView.
    return new InterstitialLeaderboardCardBinding((NestedScrollView) rootView);
  }
}
