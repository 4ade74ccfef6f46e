/*
 * Hilt_MainActivity.inject() casts its component to this; otherwise ClassCastException.
 */
package com.selterex.app.ui.activities;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity activity);
}
