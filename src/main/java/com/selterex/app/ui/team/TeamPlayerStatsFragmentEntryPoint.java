package com.selterex.app.ui.team;

/**
 * The object returned by d() must implement this, or the cast in inject() throws.
 */
public interface TeamPlayerStatsFragmentEntryPoint {
  void inject(TeamPlayerStatsFragment teamPlayerStatsFragment);
}
