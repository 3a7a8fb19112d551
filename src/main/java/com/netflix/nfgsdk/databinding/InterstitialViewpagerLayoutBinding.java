/*
 * Inflates interstitial_viewpager_layout and binds a CardView root holding a ViewPager2, its
 * TabLayout, and the back, next, done and close controls. inflate() detaches the new tree from
 * parent, checks all six children in declaration order, and throws an exception naming the first
 * absent one. All six are required and none is optional.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class InterstitialViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NetflixTextButton backButton;

  @NonNull
  public final NetflixImageView closeButton;

  @NonNull
  public final NetflixTextButton doneButton;

  /**
   * This binding sets no adapter on the pager and does not link it to interstitialTabLayout, so
   * whoever uses the binding has to do both.
   */
  @NonNull
  public final ViewPager2 interstitialPager;

  @NonNull
  public final TabLayout interstitialTabLayout;

  @NonNull
  public final NetflixTextButton nextButton;

  private InterstitialViewpagerLayoutBinding(@NonNull CardView rootView,
      @NonNull NetflixTextButton backButton, @NonNull NetflixImageView closeButton,
      @NonNull NetflixTextButton doneButton, @NonNull ViewPager2 interstitialPager,
      @NonNull TabLayout interstitialTabLayout, @NonNull NetflixTextButton nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.interstitialPager = interstitialPager;
    this.interstitialTabLayout = interstitialTabLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; with attachToRoot false it only informs the root's layout parameters,
    // and the returned view is not yet attached.
    View root = inflater.inflate(R.layout.interstitial_viewpager_layout, parent, false);
    int id;
    missingId: {
      id = R.id.back_button;
      NetflixTextButton backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      NetflixImageView closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      NetflixTextButton doneButton = ViewBindings.findChildViewById(root, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.interstitial_pager;
      ViewPager2 interstitialPager = ViewBindings.findChildViewById(root, id);
      if (interstitialPager == null) {
        break missingId;
      }

      id = R.id.interstitial_tab_layout;
      TabLayout interstitialTabLayout = ViewBindings.findChildViewById(root, id);
      if (interstitialTabLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      NetflixTextButton nextButton = ViewBindings.findChildViewById(root, id);
      if (nextButton == null) {
        break missingId;
      }

      // The CardView cast runs only after all six lookups pass, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new InterstitialViewpagerLayoutBinding((CardView) root, backButton, closeButton,
          doneButton, interstitialPager, interstitialTabLayout, nextButton);
    }
    // For example, with back_button and closeButton found but done_button absent, id is
    // R.id.done_button here and the pager, tabs and next button are never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
