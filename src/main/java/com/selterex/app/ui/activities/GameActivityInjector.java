/*
 * Hilt_GameActivity.inject() casts its component to this; otherwise ClassCastException.
 */
package com.selterex.app.ui.activities;

public interface GameActivityInjector {
  void injectGameActivity(GameActivity activity);
}
