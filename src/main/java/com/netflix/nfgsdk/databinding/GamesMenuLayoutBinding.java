/*
 * Inflates the games menu layout with no parent and returns a holder for its root and two required
 * children, a header text view and a profile icon image. The static inflate is the only way to
 * build an instance, because the constructor is private. It looks up each child by ID in turn and
 * throws as soon as one is absent, so a returned binding has no null fields.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class GamesMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageHeader;

  @NonNull
  public final ImageView profileIconImageView;

  private GamesMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageHeader, @NonNull ImageView profileIconImageView) {
    this.rootView = rootView;
    this.messageHeader = messageHeader;
    this.profileIconImageView = profileIconImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as the ConstraintLayout it was cast to during
   * inflate.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GamesMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and no container supplies layout params, so the
    // caller must add getRoot to a container itself.
    View rootView = inflater.inflate(R.layout.games_menu_layout, null, false);
    int id;
    missingId: {
      id = R.id.message_header;
      TextView messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.profile_icon_image_view;
      ImageView profileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileIconImageView == null) {
        break missingId;
      }

      return new GamesMenuLayoutBinding((ConstraintLayout) rootView, messageHeader,
          profileIconImageView);
    }
    // id was set before each lookup, so here it still names the child that failed; a missing
    // message_header puts that ID's full resource name at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
