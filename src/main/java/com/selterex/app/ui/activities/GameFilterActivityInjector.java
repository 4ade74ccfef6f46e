/*
 * Hilt_GameFilterActivity.inject() casts its component to this; otherwise ClassCastException.
 */
package com.selterex.app.ui.activities;

public interface GameFilterActivityInjector {
  void injectGameFilterActivity(GameFilterActivity activity);
}
