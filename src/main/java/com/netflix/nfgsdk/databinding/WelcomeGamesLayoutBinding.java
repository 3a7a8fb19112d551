/*
 * Inflates the welcome screen under an optional parent without attaching it and returns a binding
 * that exposes the NestedScrollView root and one text button. The static inflate requires six
 * children to exist: the button, a ConstraintLayout content area, an image, a sign-out button, a
 * sub-header and a text view. It keeps only the button, so the rest must be found through getRoot
 * if needed.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class WelcomeGamesLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The view found under R.id.button, the only child this binding keeps a reference to.
   */
  @NonNull
  public final NetflixTextButton button;

  private WelcomeGamesLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final NestedScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static WelcomeGamesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.welcome_games_layout, parent, false);
    int id;
    // The order of lookups decides the error: with both signout and textView2 absent, id still
    // holds R.id.signout at the break, so only signout is named in the exception.
    missingId: {
      id = R.id.button;
      NetflixTextButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView;
      NetflixImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.signout;
      NetflixTextButton signout = ViewBindings.findChildViewById(rootView, id);
      if (signout == null) {
        break missingId;
      }

      id = R.id.sub_header;
      NetflixTextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.textView2;
      NetflixTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Removing any of the six views from the layout makes inflate throw, even if callers only
      // use button, because all six lookups are mandatory.
      return new WelcomeGamesLayoutBinding((NestedScrollView) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
