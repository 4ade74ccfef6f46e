/*
 * Interface the view's component must implement so that inject can fill the banner.
 */
package com.selterex.app.ui.global;

public interface TeamNotificationBannerInjector {
	void injectTeamNotificationBannerView(TeamNotificationBannerView view);
}
