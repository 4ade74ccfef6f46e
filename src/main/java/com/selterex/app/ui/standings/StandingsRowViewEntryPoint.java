package com.selterex.app.ui.standings;

/**
 * The object returned by d() must implement this, or the cast in inject() throws.
 */
public interface StandingsRowViewEntryPoint {
  void inject(StandingsRowView standingsRowView);
}
