/*
 * Returns a RequestConfig, not a client, that ApplicationProvider.provideNetworkHandler builds
 * from a Context and a GlobalDialogProvider; a null result throws NullPointerException.
 */
package com.selterex.app.di;

import android.content.Context;

import com.selterex.app.ui.GlobalDialogProvider;
import com.selterex.library.base.network.RequestConfig;

import dagger.internal.Preconditions;

public final class NetworkClientFactory {
  public static RequestConfig provide(Context context, GlobalDialogProvider dialogProvider) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationProvider.INSTANCE.provideNetworkHandler(context, dialogProvider));
  }
}
