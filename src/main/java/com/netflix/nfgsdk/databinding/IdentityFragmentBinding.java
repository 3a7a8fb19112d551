/*
 * Inflates the identity_fragment layout and gathers typed references to its handle entry controls,
 * toolbar, progress bars and a nested profile avatar binding. inflate() builds the view tree
 * detached from the parent, then checks each required child in a fixed order, so the first absent
 * one is the one reported. Two lookups are optional: loading_view may be null and is stored as
 * null, and the container lookup before handle_desc is not kept. The avatar child is wrapped by
 * ProfileViewBinding.bind, so callers reach its views through profileAvatar rather than as a raw
 * view.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class IdentityFragmentBinding implements ViewBinding {
  @NonNull
  public final NetflixTextButton handleCreationButton;

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView handleDesc;

  @NonNull
  public final LinearLayout handleEntryContainer;

  @NonNull
  public final NetflixTextView handleHelperText;

  @NonNull
  public final TextInputEditText handleInputField;

  @NonNull
  public final NetflixTextView handleTextCounter;

  @NonNull
  public final TextInputLayout handleTextInputLayout;

  @NonNull
  public final Toolbar handleToolbar;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Null when the inflated layout has no view with the loading_view id, so callers must check it
   * before use, unlike the other view fields here.
   */
  @Nullable
  public final ProgressBar loadingView;

  /**
   * Holds the nested binding for the avatar subtree, not the avatar view itself.
   */
  @NonNull
  public final ProfileViewBinding profileAvatar;

  private IdentityFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextButton handleCreationButton, @NonNull NetflixTextView handleDesc,
      @NonNull LinearLayout handleEntryContainer, @NonNull NetflixTextView handleHelperText,
      @NonNull TextInputEditText handleInputField, @NonNull NetflixTextView handleTextCounter,
      @NonNull TextInputLayout handleTextInputLayout, @NonNull Toolbar handleToolbar,
      @NonNull ProgressBar loadingIndicator, @Nullable ProgressBar loadingView,
      @NonNull ProfileViewBinding profileAvatar) {
    this.rootView = rootView;
    this.handleCreationButton = handleCreationButton;
    this.handleDesc = handleDesc;
    this.handleEntryContainer = handleEntryContainer;
    this.handleHelperText = handleHelperText;
    this.handleInputField = handleInputField;
    this.handleTextCounter = handleTextCounter;
    this.handleTextInputLayout = handleTextInputLayout;
    this.handleToolbar = handleToolbar;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
    this.profileAvatar = profileAvatar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller is
    // responsible for adding the returned root to a view hierarchy.
    View root = inflater.inflate(R.layout.identity_fragment, parent, false);
    int id;
    missingId: {
      id = R.id.handle_creation_button;
      NetflixTextButton handleCreationButton = ViewBindings.findChildViewById(root, id);
      if (handleCreationButton == null) {
        break missingId;
      }

      // Optional view: looked up but not required.
      ViewBindings.findChildViewById(root, R.id.handle_creation_button_container);

      id = R.id.handle_desc;
      NetflixTextView handleDesc = ViewBindings.findChildViewById(root, id);
      if (handleDesc == null) {
        break missingId;
      }

      id = R.id.handle_entry_container;
      LinearLayout handleEntryContainer = ViewBindings.findChildViewById(root, id);
      if (handleEntryContainer == null) {
        break missingId;
      }

      id = R.id.handle_helper_text;
      NetflixTextView handleHelperText = ViewBindings.findChildViewById(root, id);
      if (handleHelperText == null) {
        break missingId;
      }

      // handle_helper_text_container is required even though no field keeps it, so a layout
      // without it makes inflate throw.
      id = R.id.handle_helper_text_container;
      LinearLayout handleHelperTextContainer = ViewBindings.findChildViewById(root, id);
      if (handleHelperTextContainer == null) {
        break missingId;
      }

      id = R.id.handle_input_field;
      TextInputEditText handleInputField = ViewBindings.findChildViewById(root, id);
      if (handleInputField == null) {
        break missingId;
      }

      id = R.id.handle_text_counter;
      NetflixTextView handleTextCounter = ViewBindings.findChildViewById(root, id);
      if (handleTextCounter == null) {
        break missingId;
      }

      id = R.id.handle_text_input_layout;
      TextInputLayout handleTextInputLayout = ViewBindings.findChildViewById(root, id);
      if (handleTextInputLayout == null) {
        break missingId;
      }

      id = R.id.handle_toolbar;
      Toolbar handleToolbar = ViewBindings.findChildViewById(root, id);
      if (handleToolbar == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(root, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // There is no null check here and id is not updated, so a missing loading_view never reaches
      // the error path and is passed on as null.
      ProgressBar loadingView = ViewBindings.findChildViewById(root, R.id.loading_view);

      id = R.id.profile_avatar;
      View profileAvatar = ViewBindings.findChildViewById(root, id);
      if (profileAvatar == null) {
        break missingId;
      }
      // The found view is handed to ProfileViewBinding.bind, and only the resulting nested binding
      // is stored.
      ProfileViewBinding binding_profileAvatar = ProfileViewBinding.bind(profileAvatar);

      // This throws ClassCastException if the layout's root is not a NestedScrollView, and it does
      // so only after every child lookup has already succeeded.
      return new IdentityFragmentBinding((NestedScrollView) root, handleCreationButton,
          handleDesc, handleEntryContainer, handleHelperText, handleInputField,
          handleTextCounter, handleTextInputLayout, handleToolbar, loadingIndicator,
          loadingView, binding_profileAvatar);
    }
    // id holds the last required id that was tried, so the message names that view. For example,
    // it is R.id.handle_toolbar if every earlier check passed and the toolbar was absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
