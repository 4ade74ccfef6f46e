package com.selterex.app.di;

import com.google.android.gms.common.GoogleApiAvailability;

public final class GoogleApiAvailabilityFactory implements f.a.a {
  /**
   * Takes no arguments; every call asks ApplicationProvider again instead of holding an instance.
   */
  public static GoogleApiAvailability provide() {
    return e.b.e_2.d(ApplicationProvider.INSTANCE.provideGoogleApiAvailability());
  }
}
