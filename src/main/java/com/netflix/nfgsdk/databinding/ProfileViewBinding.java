/*
 * Builds a binding for the profile view layout, holding its ConstraintLayout root and six required
 * children: three images, two texts and a LinearLayout that contains the handle. Unlike the other
 * bindings here, creation is split in two. inflate produces the tree with no parent and delegates
 * to bind, and bind can also be called on a view that was inflated elsewhere. bind checks each
 * child in turn and throws on the first one missing, so a returned binding never has a null field.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetflixImageView avatar;

  @NonNull
  public final NetflixImageView avatarPinLock;

  @NonNull
  public final NetflixImageView iconHandle;

  @NonNull
  public final NetflixTextView profileHandle;

  @NonNull
  public final LinearLayout profileHandleContainer;

  @NonNull
  public final NetflixTextView profileName;

  private ProfileViewBinding(@NonNull ConstraintLayout rootView, @NonNull NetflixImageView avatar,
      @NonNull NetflixImageView avatarPinLock, @NonNull NetflixImageView iconHandle,
      @NonNull NetflixTextView profileHandle, @NonNull LinearLayout profileHandleContainer,
      @NonNull NetflixTextView profileName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarPinLock = avatarPinLock;
    this.iconHandle = iconHandle;
    this.profileHandle = profileHandle;
    this.profileHandleContainer = profileHandleContainer;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout params from a
    // container, so the caller adds it where needed.
    return bind(inflater.inflate(R.layout.profile_view, null, false));
  }

  @NonNull
  public static ProfileViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      NetflixImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_pin_lock;
      NetflixImageView avatarPinLock = ViewBindings.findChildViewById(rootView, id);
      if (avatarPinLock == null) {
        break missingId;
      }

      id = R.id.icon_handle;
      NetflixImageView iconHandle = ViewBindings.findChildViewById(rootView, id);
      if (iconHandle == null) {
        break missingId;
      }

      id = R.id.profile_handle;
      NetflixTextView profileHandle = ViewBindings.findChildViewById(rootView, id);
      if (profileHandle == null) {
        break missingId;
      }

      id = R.id.profile_handle_container;
      LinearLayout profileHandleContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileHandleContainer == null) {
        break missingId;
      }

      id = R.id.profile_name;
      NetflixTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      return new ProfileViewBinding((ConstraintLayout) rootView, avatar, avatarPinLock, iconHandle,
          profileHandle, profileHandleContainer, profileName);
    }
    // The message ends in the full resource name of the failing lookup, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
