/*
 * Lets the fragment's injection component populate a StandingsFragment through one call.
 */
package com.selterex.app.ui.fragments;

public interface StandingsFragmentInjector {
  void injectStandingsFragment(StandingsFragment standingsFragment);
}
