/*
 * Inflates profile_item_handle_name, a ConstraintLayout holding two text views (name and
 * handleName), a LinearLayout container and a lock image. inflate() detaches the tree from parent
 * and checks the four children in a fixed order, throwing on the first one that is absent.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfileItemHandleNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetflixTextView handleName;

  @NonNull
  public final LinearLayout handleNameContainer;

  @NonNull
  public final NetflixTextView name;

  /**
   * profileIconLock is always bound, and whether it is shown is left to callers through its
   * visibility.
   */
  @NonNull
  public final NetflixImageView profileIconLock;

  private ProfileItemHandleNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetflixTextView handleName, @NonNull LinearLayout handleNameContainer,
      @NonNull NetflixTextView name, @NonNull NetflixImageView profileIconLock) {
    this.rootView = rootView;
    this.handleName = handleName;
    this.handleNameContainer = handleNameContainer;
    this.name = name;
    this.profileIconLock = profileIconLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemHandleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout parameters here, so the caller must add getRoot() to a
    // hierarchy.
    View root = inflater.inflate(R.layout.profile_item_handle_name, parent, false);
    int id;
    missingId: {
      id = R.id.handle_name;
      NetflixTextView handleName = ViewBindings.findChildViewById(root, id);
      if (handleName == null) {
        break missingId;
      }

      id = R.id.handle_name_container;
      LinearLayout handleNameContainer = ViewBindings.findChildViewById(root, id);
      if (handleNameContainer == null) {
        break missingId;
      }

      id = R.id.name;
      NetflixTextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_icon_lock;
      NetflixImageView profileIconLock = ViewBindings.findChildViewById(root, id);
      if (profileIconLock == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed, and the ConstraintLayout cast then
      // requires the layout's root to be that type.
      return new ProfileItemHandleNameBinding((ConstraintLayout) root, handleName,
          handleNameContainer, name, profileIconLock);
    }
    // For example, if handle_name and handle_name_container are found but name is not, id is
    // R.id.name here and profile_icon_lock is never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
