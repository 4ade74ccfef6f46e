/*
 * Takes no input and returns ApplicationProvider's GoogleApiAvailability, throwing
 * NullPointerException if the provider returns null.
 */
package com.selterex.app.di;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Preconditions;

public final class GoogleApiAvailabilityFactory {
  public static GoogleApiAvailability provide() {
    return Preconditions.checkNotNullFromProvides(ApplicationProvider.INSTANCE.provideGoogleApiAvailability());
  }
}
