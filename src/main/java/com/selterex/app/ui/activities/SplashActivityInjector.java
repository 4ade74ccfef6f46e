/*
 * Hilt_SplashActivity.inject() casts its component to this; otherwise ClassCastException.
 */
package com.selterex.app.ui.activities;

public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity activity);
}
