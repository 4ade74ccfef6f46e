package com.selterex.app.di;

import android.content.Context;

import com.selterex.app.ui.GlobalDialogProvider;
import com.selterex.library.base.network.RequestConfig;

public final class NetworkClientFactory implements f.a.a {
  /**
   * Passes the context and dialog provider through unchanged; the RequestConfig is whatever
   * provideNetworkHandler builds.
   */
  public static RequestConfig provide(Context context, GlobalDialogProvider dialogProvider) {
    return e.b.e_2.d(
        ApplicationProvider.INSTANCE.provideNetworkHandler(context, dialogProvider));
  }
}
