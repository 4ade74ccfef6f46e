package com.selterex.app.ui.views;

/**
 * The object returned by generatedComponent() must implement this, or the cast in inject() throws.
 */
public interface GameHeaderViewEntryPoint {
  void injectGameHeaderView(GameHeaderView gameHeaderView);
}
