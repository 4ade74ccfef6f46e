/*
 * Lets the activity's injection component populate a DraftPickDetailActivity through one call.
 */
package com.selterex.app.ui.draft;

public interface DraftPickDetailActivityInjector {
  void injectDraftPickDetailActivity(DraftPickDetailActivity draftPickDetailActivity);
}
