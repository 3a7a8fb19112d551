/*
 * Inflates the country flag picker layout into a required parent and returns a binding whose root
 * is that parent and whose one child field is the flag image.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class WidgetCountryFlagPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixImageView flagImage;

  private WidgetCountryFlagPickerBinding(@NonNull View rootView,
      @NonNull NetflixImageView flagImage) {
    this.rootView = rootView;
    this.flagImage = flagImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The layout is inflated into the parent, which then serves as the root.
  @NonNull
  public static WidgetCountryFlagPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.widget_country_flag_picker, parent);
    // With a single required view there is no labeled block, and the check throws directly. By
    // then the inflated content has already been added to parent. The search runs over all of
    // parent's children, so an earlier view sharing this ID would be returned.
    int id = R.id.flagImage;
    NetflixImageView flagImage = ViewBindings.findChildViewById(parent, id);
    if (flagImage == null) {
      String missingId = parent.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WidgetCountryFlagPickerBinding(parent, flagImage);
  }
}
