// Stand-in for GoogleApiAvailability of play-services-base, which is not served: the checks come from
// GoogleApiAvailabilityLight (play-services-basement, served); the error dialog offers the resolution intent.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
  private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance() { return INSTANCE; }

  public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
    Intent intent = getErrorResolutionIntent(activity, errorCode, "d");
    if (intent == null) return null;
    return new AlertDialog.Builder(activity)
        .setMessage(getErrorString(errorCode))
        .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(intent, requestCode))
        .create();
  }
}
