/*
 * Lets the fragment's injection component populate a NewsFragment through one call.
 */
package com.selterex.app.ui.fragments;

public interface NewsFragmentInjector {
  void injectNewsFragment(NewsFragment newsFragment);
}
