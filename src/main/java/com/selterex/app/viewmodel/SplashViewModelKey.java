package com.selterex.app.viewmodel;

/** The key SplashViewModel stands under in the view model map: its class name. */
public final class SplashViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.SplashViewModel";
  }
}
