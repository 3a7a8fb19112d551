/*
 * Binds the profiles gate layout. inflate requires three children by ID and keeps the
 * ConstraintLayout and its Flow helper as fields beside the NestedScrollView root. It throws a
 * NullPointerException naming the first missing ID.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfilesGateLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  @NonNull
  public final Flow profilesFlow;

  private ProfilesGateLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayoutRoot, @NonNull Flow profilesFlow) {
    this.rootView = rootView;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.profilesFlow = profilesFlow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilesGateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Created detached from parent; a null parent is accepted and only affects layout parameters.
    View rootView = inflater.inflate(R.layout.profiles_gate_layout, parent, false);

    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missing: {
      id = R.id.constraintLayoutRoot;
      ConstraintLayout constraintLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRoot == null) {
        break missing;
      }

      id = R.id.profilesFlow;
      Flow profilesFlow = ViewBindings.findChildViewById(rootView, id);
      if (profilesFlow == null) {
        break missing;
      }

      // textView2 must exist or inflate throws, yet it is not stored, so callers cannot reach it
      // through this binding.
      id = R.id.textView2;
      NetflixTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missing;
      }

      // Reached only after all three lookups succeed; the cast requires the layout root to be a
      // NestedScrollView.
      return new ProfilesGateLayoutBinding((NestedScrollView) rootView, constraintLayoutRoot,
          profilesFlow);
    }
    // getResourceName turns the stored id into its full resource name, e.g. the textView2 entry if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
