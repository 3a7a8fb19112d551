/*
 * Binds the menu layout. inflate looks up each required child in a fixed order and wraps the
 * nested device-info layout in its own DeviceInfoBinding. It returns a binding whose public fields
 * give callers direct access to the settings rows, buttons and profile selector. The first missing
 * required view stops the lookups and is reported by resource name in a NullPointerException, so
 * any returned binding has every field non-null.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.menu.ProfileSelectorView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed binding for the nested device-info layout rather than a View.
   */
  @NonNull
  public final DeviceInfoBinding aboutDevice;

  @NonNull
  public final LinearLayout accountSettings;

  @NonNull
  public final NetflixImageView closeButton;

  @NonNull
  public final LinearLayout communityGuidelinesSettings;

  @NonNull
  public final LinearLayout helpSettings;

  @NonNull
  public final NetflixTextButton manageGameHandleButton;

  @NonNull
  public final ConstraintLayout menu;

  @NonNull
  public final ProfileSelectorView profileSelector;

  @NonNull
  public final NetflixTextButton signOutSetting;

  private MenuFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull DeviceInfoBinding aboutDevice, @NonNull LinearLayout accountSettings,
      @NonNull NetflixImageView closeButton, @NonNull LinearLayout communityGuidelinesSettings,
      @NonNull LinearLayout helpSettings, @NonNull NetflixTextButton manageGameHandleButton,
      @NonNull ConstraintLayout menu, @NonNull ProfileSelectorView profileSelector,
      @NonNull NetflixTextButton signOutSetting) {
    this.rootView = rootView;
    this.aboutDevice = aboutDevice;
    this.accountSettings = accountSettings;
    this.closeButton = closeButton;
    this.communityGuidelinesSettings = communityGuidelinesSettings;
    this.helpSettings = helpSettings;
    this.manageGameHandleButton = manageGameHandleButton;
    this.menu = menu;
    this.profileSelector = profileSelector;
    this.signOutSetting = signOutSetting;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated detached from parent (attachToRoot false); the caller must add the returned root
    // itself.
    View rootView = inflater.inflate(R.layout.menu_fragment, parent, false);

    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Checks run top to bottom, so when several views are missing only the first, e.g. aboutDevice
    // before closeButton, appears in the message.
    missing: {
      id = R.id.aboutDevice;
      // Fetched as a plain View and handed to DeviceInfoBinding.bind, which gives the field typed
      // access to the nested layout's views.
      View aboutDevice = ViewBindings.findChildViewById(rootView, id);
      if (aboutDevice == null) {
        break missing;
      }
      DeviceInfoBinding aboutDeviceBinding = DeviceInfoBinding.bind(aboutDevice);

      id = R.id.account_settings;
      LinearLayout accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missing;
      }

      // The guideline is looked up but neither kept nor required.
      ViewBindings.findChildViewById(rootView, R.id.centerGuideline);

      id = R.id.closeButton;
      NetflixImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missing;
      }

      id = R.id.community_guidelines_settings;
      LinearLayout communityGuidelinesSettings = ViewBindings.findChildViewById(rootView, id);
      if (communityGuidelinesSettings == null) {
        break missing;
      }

      id = R.id.help_settings;
      LinearLayout helpSettings = ViewBindings.findChildViewById(rootView, id);
      if (helpSettings == null) {
        break missing;
      }

      id = R.id.manage_game_handle_button;
      NetflixTextButton manageGameHandleButton = ViewBindings.findChildViewById(rootView, id);
      if (manageGameHandleButton == null) {
        break missing;
      }

      id = R.id.menu;
      ConstraintLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missing;
      }

      // netflixImageView is required, so its absence throws, but it is not passed to the
      // constructor and has no field.
      id = R.id.netflixImageView;
      NetflixImageView netflixImageView = ViewBindings.findChildViewById(rootView, id);
      if (netflixImageView == null) {
        break missing;
      }

      id = R.id.profile_selector;
      // The generic lookup is assigned to ProfileSelectorView, so a view of another class at this
      // ID fails with ClassCastException.
      ProfileSelectorView profileSelector = ViewBindings.findChildViewById(rootView, id);
      if (profileSelector == null) {
        break missing;
      }

      id = R.id.signOutSetting;
      NetflixTextButton signOutSetting = ViewBindings.findChildViewById(rootView, id);
      if (signOutSetting == null) {
        break missing;
      }

      // Every local is non-null by this point; the cast assumes the layout root is a
      // NestedScrollView and throws ClassCastException otherwise.
      return new MenuFragmentBinding((NestedScrollView) rootView, aboutDeviceBinding,
          accountSettings, closeButton, communityGuidelinesSettings, helpSettings,
          manageGameHandleButton, menu, profileSelector, signOutSetting);
    }
    // id holds the lookup that failed, so e.g. a missing signOutSetting reports the resource name
    // of R.id.signOutSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
