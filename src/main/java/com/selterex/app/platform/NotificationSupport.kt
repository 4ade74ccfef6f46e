/*
 * Reports whether the device runs Android O or newer, computed once at load.
 */
package com.selterex.app.platform

import android.os.Build

object NotificationSupport {
    private val supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    val isSupported: Boolean
        get() = supported
}
