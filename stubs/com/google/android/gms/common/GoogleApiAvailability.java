// Stand-in for play-services-base's GoogleApiAvailability (published on Google's Maven only). It
// adds to the basement's GoogleApiAvailabilityLight only the members the app calls: getInstance()
// and getErrorDialog(), a plain dialog whose button starts the resolution intent.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
  private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance() {
    return INSTANCE;
  }

  /** Null when the error has no resolution, as the real one. */
  public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
    Intent intent = getErrorResolutionIntent(activity, errorCode, TRACKING_SOURCE_DIALOG);
    if (intent == null) {
      return null;
    }
    return new AlertDialog.Builder(activity)
        .setMessage(getErrorString(errorCode))
        .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(intent, requestCode))
        .create();
  }
}
