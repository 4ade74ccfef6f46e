/*
 * Hilt_TeamActivity.inject() casts its component to this; otherwise ClassCastException.
 */
package com.selterex.app.ui.activities;

public interface TeamActivityInjector {
  void injectTeamActivity(TeamActivity activity);
}
