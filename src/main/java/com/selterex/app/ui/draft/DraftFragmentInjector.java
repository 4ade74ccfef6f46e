/*
 * Lets the fragment's injection component populate a DraftFragment through one call.
 */
package com.selterex.app.ui.draft;

public interface DraftFragmentInjector {
  void injectDraftFragment(DraftFragment draftFragment);
}
