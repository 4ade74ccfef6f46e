// Stand-in for Google User Messaging Platform (com.google.android.ump), which is not served:
// a loaded consent form (only loaded from the consent server, so never made here).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
  void show(Activity activity, OnConsentFormDismissedListener listener);

  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
  }
}
