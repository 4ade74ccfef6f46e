/*
 * Hilt_TeamListActivity.inject() casts its component to this; otherwise ClassCastException.
 */
package com.selterex.app.ui.activities;

public interface TeamListActivityInjector {
  void injectTeamListActivity(TeamListActivity activity);
}
