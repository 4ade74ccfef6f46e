package com.selterex.app.ui.views;

/**
 * The object returned by d() must implement this, or the cast in inject() throws.
 */
public interface GameViewEntryPoint {
  void inject(GameView gameView);
}
