/*
 * Common contract for ad adapters: readiness, the ad item served, a loading flag, shared
 * dependencies and pause, resume and release hooks.
 */
package com.selterex.app.ads

import com.selterex.app.tracking.FlurryTracker
import com.selterex.library.base.util.Logger
import java.util.concurrent.atomic.AtomicBoolean

interface AdAdapter {
    val isReady: Boolean
    val ad: AdItem
    val loadingFlag: AtomicBoolean

    val tracker: FlurryTracker
    val crashLog: Logger
    val keysProvider: AdKeyProvider

    fun onPause()
    fun onResume()
    fun release()
}
