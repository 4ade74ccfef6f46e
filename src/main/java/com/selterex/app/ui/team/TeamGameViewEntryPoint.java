package com.selterex.app.ui.team;

/**
 * The object returned by generatedComponent() must implement this, or the cast in inject() throws.
 */
public interface TeamGameViewEntryPoint {
  void injectTeamGameView(TeamGameView teamGameView);
}
