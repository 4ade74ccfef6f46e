/*
 * Lets the view's injection component populate a DraftItemView through one call.
 */
package com.selterex.app.ui.draft;

public interface DraftItemViewInjector {
  void injectDraftItemView(DraftItemView draftItemView);
}
