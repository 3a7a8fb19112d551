/*
 * Inflates profile_item_avatar, a FrameLayout holding one image view, and returns a binding that
 * exposes it as avatar. inflate() detaches the tree from parent and throws an exception naming
 * avatar's resource if that child is absent.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class ProfileItemAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetflixImageView avatar;

  private ProfileItemAvatarBinding(@NonNull FrameLayout rootView, @NonNull NetflixImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, the returned root is not yet in parent, so the caller attaches
    // getRoot() itself.
    View root = inflater.inflate(R.layout.profile_item_avatar, parent, false);
    int id;
    missingId: {
      id = R.id.avatar;
      NetflixImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout's root is another type.
      return new ProfileItemAvatarBinding((FrameLayout) root, avatar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
