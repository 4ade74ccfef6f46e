/*
 * Static setters the injection component uses to write DraftFragment's injected fields directly;
 * neither checks for null, so whatever is passed is stored.
 */
package com.selterex.app.ui.draft;

import com.selterex.app.prefs.AppSettings;
import com.selterex.app.ui.GlobalDialogProvider;

public final class DraftFragmentMembersInjector {
  public static void setGlobalDialogProvider(DraftFragment instance,
      GlobalDialogProvider dialogProvider) {
    instance.dialogProvider = dialogProvider;
  }

  /**
   * The AppSettings argument is stored in the prefs field.
   */
  public static void setAdManager(DraftFragment instance, AppSettings adManager) {
    instance.prefs = adManager;
  }
}
