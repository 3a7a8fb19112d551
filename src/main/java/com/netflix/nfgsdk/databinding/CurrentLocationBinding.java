/*
 * Wraps an already inflated layout whose root is a LinearLayout holding two text views, and gives
 * typed access to both. bind() is the only way to build one: it looks up each child by id and
 * either returns a filled binding or throws an exception naming the first missing child.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class CurrentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentLocationLabel;

  @NonNull
  public final TextView text;

  private CurrentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentLocationLabel, @NonNull TextView text) {
    this.rootView = rootView;
    this.currentLocationLabel = currentLocationLabel;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentLocationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.currentLocationLabel;
      TextView currentLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationLabel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CurrentLocationBinding((LinearLayout) rootView, currentLocationLabel, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
