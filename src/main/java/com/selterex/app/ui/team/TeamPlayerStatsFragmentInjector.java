/*
 * Puts the given ConnectivityState into the fragment's connectivityState field by direct access,
 * so that field must stay package-visible.
 */
package com.selterex.app.ui.team;

import com.selterex.library.base.network.ConnectivityState;

public final class TeamPlayerStatsFragmentInjector {
  public static void setConnectivityState(TeamPlayerStatsFragment teamPlayerStatsFragment,
      ConnectivityState connectivityState) {
    teamPlayerStatsFragment.connectivityState = connectivityState;
  }
}
