// Stand-in for Google User Messaging Platform (com.google.android.ump), which is not served:
// the consent status. An update needs the consent server, so it fails and the status stays UNKNOWN.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
  private int consentStatus = ConsentStatus.UNKNOWN;
  private int consentType = ConsentType.UNKNOWN;

  ConsentInformation() {}

  public int getConsentStatus() { return consentStatus; }

  public int getConsentType() { return consentType; }

  public boolean isConsentFormAvailable() { return false; }

  public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
    new Handler(Looper.getMainLooper()).post(() -> failure.onConsentInfoUpdateFailure(
        new FormError(FormError.ErrorCode.INTERNET_ERROR, "No consent server in this build (stand-in)")));
  }

  public static final class ConsentStatus {
    public static final int UNKNOWN = 0;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;
  }

  public static final class ConsentType {
    public static final int UNKNOWN = 0;
  }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
  }
}
