/*
 * Interface the component must implement so that inject can fill the plays fragment.
 */
package com.selterex.app.ui.fragments.game;

public interface PlaysFragmentInjector {
	void injectPlaysFragment(PlaysFragment fragment);
}
