/*
 * Interface the component must implement so that inject can fill the stats fragment.
 */
package com.selterex.app.ui.fragments.game;

public interface GamePlayerStatsInjector {
	void injectGamePlayerStatsFragment(GamePlayerStatsFragment fragment);
}
