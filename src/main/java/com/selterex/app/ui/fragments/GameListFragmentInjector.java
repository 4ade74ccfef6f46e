/*
 * Lets the fragment's injection component populate a GameListFragment through one call.
 */
package com.selterex.app.ui.fragments;

public interface GameListFragmentInjector {
  void injectGameListFragment(GameListFragment gameListFragment);
}
