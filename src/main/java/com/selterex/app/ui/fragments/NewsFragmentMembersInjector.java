/*
 * Static setters that write NewsFragment's two injected fields directly. The setters are
 * independent, so order does not matter, and a null argument is stored as is.
 */
package com.selterex.app.ui.fragments;

import com.selterex.app.ui.GlobalDialogProvider;
import com.selterex.library.base.network.ConnectivityState;

public final class NewsFragmentMembersInjector {
  public static void setConnectivityState(NewsFragment instance,
      ConnectivityState connectivityState) {
    instance.connectivityState = connectivityState;
  }

  /**
   * The dialogProvider field receives the GlobalDialogProvider unchanged.
   */
  public static void setGlobalDialogProvider(NewsFragment instance,
      GlobalDialogProvider dialogProvider) {
    instance.dialogProvider = dialogProvider;
  }
}
