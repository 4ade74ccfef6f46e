package com.selterex.app.ui.standings;

/**
 * The object returned by generatedComponent() must implement this, or the cast in inject() throws.
 */
public interface StandingsRowViewEntryPoint {
  void injectStandingsRowView(StandingsRowView standingsRowView);
}
