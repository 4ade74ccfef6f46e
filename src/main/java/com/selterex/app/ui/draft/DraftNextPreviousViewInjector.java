/*
 * Lets the view's injection component populate a DraftNextPreviousView through one call.
 */
package com.selterex.app.ui.draft;

public interface DraftNextPreviousViewInjector {
  void injectDraftNextPreviousView(DraftNextPreviousView draftNextPreviousView);
}
