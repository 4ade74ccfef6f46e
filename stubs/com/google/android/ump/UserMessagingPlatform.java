// Stand-in for Google User Messaging Platform (com.google.android.ump), which is not served:
// one ConsentInformation per process. There is no consent server here, so no form is ever loaded.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
  private static ConsentInformation consentInformation;

  private UserMessagingPlatform() {}

  public static synchronized ConsentInformation getConsentInformation(Context context) {
    if (consentInformation == null) consentInformation = new ConsentInformation();
    return consentInformation;
  }

  public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success, OnConsentFormLoadFailureListener failure) {
    new Handler(Looper.getMainLooper()).post(() -> failure.onConsentFormLoadFailure(
        new FormError(FormError.ErrorCode.INTERNET_ERROR, "No consent server in this build (stand-in)")));
  }

  public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm form);
  }

  public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError error);
  }
}
