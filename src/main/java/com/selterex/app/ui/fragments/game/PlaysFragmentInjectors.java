/*
 * Static setter that stores the supplied settings in the plays fragment, unchecked.
 */
package com.selterex.app.ui.fragments.game;

import com.selterex.app.prefs.AppSettings;

public final class PlaysFragmentInjectors {

	public static void injectProvider(
		PlaysFragment instance, AppSettings prefs) {
		instance.prefs = prefs;
	}
}
