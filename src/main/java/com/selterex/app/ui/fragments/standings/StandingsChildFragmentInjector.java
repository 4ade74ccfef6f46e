/*
 * Interface the component must implement so that inject can fill the standings child fragment.
 */
package com.selterex.app.ui.fragments.standings;

public interface StandingsChildFragmentInjector {
	void injectStandingsChildFragment(StandingsChildFragment fragment);
}
