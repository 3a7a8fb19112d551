/*
 * Binds the country-selector dialog layout. inflate creates the view tree, looks up the
 * RecyclerView and Toolbar by ID, and returns a binding that exposes them and the ConstraintLayout
 * root. A missing child throws a NullPointerException naming its resource ID, so callers get
 * either a complete binding or an exception.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class DialogCountrySelectorTakeoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private DialogCountrySelectorTakeoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountrySelectorTakeoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated with attachToRoot false, so the view is not added to parent; parent only supplies
    // layout parameters and may be null.
    View rootView = inflater.inflate(R.layout.dialog_country_selector_takeover, parent, false);

    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missing: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missing;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missing;
      }

      return new DialogCountrySelectorTakeoverBinding((ConstraintLayout) rootView, recyclerView,
          toolbar);
    }
    // id still holds the ID of the lookup that failed, e.g. R.id.toolbar when only the toolbar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
