/*
 * Static setter that writes the injected TeamGameHelper straight into DraftNextPreviousView's
 * viewHelper field.
 */
package com.selterex.app.ui.draft;

import com.selterex.app.viewmodel.TeamGameHelper;

public final class DraftNextPreviousViewMembersInjector {
  public static void setViewModel(DraftNextPreviousView instance, TeamGameHelper viewHelper) {
    instance.viewHelper = viewHelper;
  }
}
