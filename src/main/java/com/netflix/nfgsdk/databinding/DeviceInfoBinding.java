/*
 * Gives typed access to three custom text views inside an already inflated layout whose root is a
 * ConstraintLayout. bind() looks them up in a fixed order (deviceEsn, gameAppVersion, ngpUserVer)
 * and stops at the first one that is absent.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class DeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetflixTextView deviceEsn;

  @NonNull
  public final NetflixTextView gameAppVersion;

  @NonNull
  public final NetflixTextView ngpUserVer;

  private DeviceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetflixTextView deviceEsn,
      @NonNull NetflixTextView gameAppVersion, @NonNull NetflixTextView ngpUserVer) {
    this.rootView = rootView;
    this.deviceEsn = deviceEsn;
    this.gameAppVersion = gameAppVersion;
    this.ngpUserVer = ngpUserVer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deviceEsn;
      NetflixTextView deviceEsn = ViewBindings.findChildViewById(rootView, id);
      if (deviceEsn == null) {
        break missingId;
      }

      id = R.id.gameAppVersion;
      NetflixTextView gameAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (gameAppVersion == null) {
        break missingId;
      }

      id = R.id.ngpUserVer;
      NetflixTextView ngpUserVer = ViewBindings.findChildViewById(rootView, id);
      if (ngpUserVer == null) {
        break missingId;
      }

      return new DeviceInfoBinding((ConstraintLayout) rootView, deviceEsn, gameAppVersion,
          ngpUserVer);
    }
    // For example, if deviceEsn is found but gameAppVersion is not, id still holds
    // R.id.gameAppVersion here, so the message names that view and ngpUserVer is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
