/*
 * Static setter that stores the injected TeamGameHelper in DraftItemView's viewHelper field,
 * unchecked.
 */
package com.selterex.app.ui.draft;

import com.selterex.app.viewmodel.TeamGameHelper;

public final class DraftItemViewMembersInjector {
  public static void setViewModel(DraftItemView instance, TeamGameHelper viewHelper) {
    instance.viewHelper = viewHelper;
  }
}
