package com.selterex.app.viewmodel;

/** The key NewsViewModel stands under in the view model map: its class name. */
public final class NewsViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.NewsViewModel";
  }
}
