/*
 * Inflates login_layout, a FrameLayout root holding the login form and a status group with a
 * message view. inflate() detaches the tree from parent, binds the form through
 * LoginFormBinding.bind, then checks the status views and throws on the first one that is missing.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested binding, so the form's controls are reached as loginForm.loginEmail and so
   * on.
   */
  @NonNull
  public final LoginFormBinding loginForm;

  @NonNull
  public final LinearLayout loginStatusGroup;

  @NonNull
  public final NetflixTextView loginStatusMessage;

  private LoginLayoutBinding(@NonNull FrameLayout rootView, @NonNull LoginFormBinding loginForm,
      @NonNull LinearLayout loginStatusGroup, @NonNull NetflixTextView loginStatusMessage) {
    this.rootView = rootView;
    this.loginForm = loginForm;
    this.loginStatusGroup = loginStatusGroup;
    this.loginStatusMessage = loginStatusMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    int id;
    missingId: {
      id = R.id.login_form;
      View loginForm = ViewBindings.findChildViewById(root, id);
      if (loginForm == null) {
        break missingId;
      }
      // This runs before the status views are checked, so a missing form control such as
      // login_password is reported by LoginFormBinding.bind with its own id even if the status
      // group is also absent.
      LoginFormBinding binding_loginForm = LoginFormBinding.bind(loginForm);

      id = R.id.login_status_group;
      LinearLayout loginStatusGroup = ViewBindings.findChildViewById(root, id);
      if (loginStatusGroup == null) {
        break missingId;
      }

      id = R.id.login_status_message;
      NetflixTextView loginStatusMessage = ViewBindings.findChildViewById(root, id);
      if (loginStatusMessage == null) {
        break missingId;
      }

      return new LoginLayoutBinding((FrameLayout) root, binding_loginForm, loginStatusGroup,
          loginStatusMessage);
    }
    // Only the three ids checked in this method reach here; failures inside the nested form bind
    // throw from LoginFormBinding instead.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
