/*
 * Lets the fragment's injection component populate a SettingsFragment through one call.
 */
package com.selterex.app.ui.fragments;

public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
