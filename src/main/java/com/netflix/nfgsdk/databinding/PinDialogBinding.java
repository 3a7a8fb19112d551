/*
 * Inflates the PIN entry dialog layout and bundles its ConstraintLayout root with five required
 * children: a progress spinner, a forgot-PIN text, an input error icon, the PIN EditText and a
 * message text. The static inflate builds the view tree without attaching it, then fetches each
 * child by ID in a fixed order. It either returns a binding whose fields are all non-null or
 * throws, naming the first ID it could not find. The fields are final and public, so callers read
 * and change the views directly, and the binding holds no other state.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class PinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the ID dialog_pin_progress_spinner, not under a name matching this field.
   */
  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final NetflixTextView pinForgot;

  @NonNull
  public final ImageView pinIcInputError;

  @NonNull
  public final EditText pinInput;

  @NonNull
  public final NetflixTextView pinMessage;

  private PinDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressSpinner,
      @NonNull NetflixTextView pinForgot, @NonNull ImageView pinIcInputError,
      @NonNull EditText pinInput, @NonNull NetflixTextView pinMessage) {
    this.rootView = rootView;
    this.progressSpinner = progressSpinner;
    this.pinForgot = pinForgot;
    this.pinIcInputError = pinIcInputError;
    this.pinInput = pinInput;
    this.pinMessage = pinMessage;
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
  public static PinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.pin_dialog, parent, false);
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id on the first
    // missing view; if pin_ic_input_error were absent, the later pin_input and pin_message would
    // not be checked at all.
    missingId: {
      id = R.id.dialog_pin_progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.pin_forgot;
      NetflixTextView pinForgot = ViewBindings.findChildViewById(rootView, id);
      if (pinForgot == null) {
        break missingId;
      }

      id = R.id.pin_ic_input_error;
      ImageView pinIcInputError = ViewBindings.findChildViewById(rootView, id);
      if (pinIcInputError == null) {
        break missingId;
      }

      id = R.id.pin_input;
      EditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_message;
      NetflixTextView pinMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinMessage == null) {
        break missingId;
      }

      return new PinDialogBinding((ConstraintLayout) rootView, progressSpinner, pinForgot,
          pinIcInputError, pinInput, pinMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
