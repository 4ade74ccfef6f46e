/*
 * Static setter that stores the supplied tracker in the banner view, null included.
 */
package com.selterex.app.ui.global;

import com.selterex.app.tracking.FlurryTracker;

public final class TeamNotificationBannerInjectors {

	public static void injectProvider(
		TeamNotificationBannerView instance, FlurryTracker track) {
		instance.track = track;
	}
}
