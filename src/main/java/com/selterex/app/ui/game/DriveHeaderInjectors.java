/*
 * Static setter that stores the supplied settings in the drive header view, unchecked.
 */
package com.selterex.app.ui.game;

import com.selterex.app.prefs.AppSettings;

public final class DriveHeaderInjectors {

	public static void injectProvider(
		DriveHeaderView instance, AppSettings prefs) {
		instance.prefs = prefs;
	}
}
