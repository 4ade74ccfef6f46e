package com.selterex.app.ui.team;

/**
 * The object returned by d() must implement this, or the cast in inject() throws.
 */
public interface TeamGameViewEntryPoint {
  void inject(TeamGameView teamGameView);
}
