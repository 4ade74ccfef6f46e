/*
 * Static setter that stores the supplied theme repository in the stats fragment, null included.
 */
package com.selterex.app.ui.fragments.game;

import com.selterex.app.provider.ThemeRepository;

public final class GamePlayerStatsInjectors {

	public static void injectProvider(
		GamePlayerStatsFragment instance, ThemeRepository theme) {
		instance.theme = theme;
	}
}
