package com.selterex.app.ui.team;

/**
 * The object returned by generatedComponent() must implement this, or the cast in inject() throws.
 */
public interface TeamPlayerStatsFragmentEntryPoint {
  void injectTeamPlayerStatsFragment(TeamPlayerStatsFragment teamPlayerStatsFragment);
}
