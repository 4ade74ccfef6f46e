/*
 * Lets the activity's injection component populate a DraftFilterActivity through one call.
 */
package com.selterex.app.ui.draft;

public interface DraftFilterActivityInjector {
  void injectDraftFilterActivity(DraftFilterActivity draftFilterActivity);
}
