/*
 * Resolves ad keys per ad type in a fixed order: the caller's override, then the entry stored in
 * settings, then the string resource.
 */
package com.selterex.app.ads

import app.util.text.isDebuggable
import android.content.Context
import androidx.annotation.StringRes
import com.selterex.app.prefs.AppSettings

class AdKeyProvider(private val context: Context, private val prefs: AppSettings) {
    private var enabled = false

    /**
     * An override counts only when the build is debuggable and the enabled flag is true.
     */
    private fun isAvailable() = context.isDebuggable() && enabled

    /**
     * A stored entry keeps one key per format: Native types read nativeKey, Rectangle reads
     * rectangleKey and any other type reads bannerKey.
     */
    fun getKey(adType: AdKeyed, @StringRes keyRes: Int, overrideKey: String? = null): String {
        if (overrideKey != null && isAvailable()) return overrideKey
        return prefs.getAdKey(adType)?.let {
            when (adType) {
                is Native -> it.nativeKey
                is Rectangle -> it.rectangleKey
                else -> it.bannerKey
            }
        } ?: context.getString(keyRes)
    }

    fun getAltKey(adType: AdKeyed, @StringRes keyRes: Int, overrideKey: String?): String {
        if (isAvailable() && overrideKey != null) return overrideKey
        return prefs.getAdKey(adType)?.altKey ?: context.getString(keyRes)
    }

    fun getPublisherKey(adType: AdKeyed, @StringRes keyRes: Int, overrideKey: String? = null): String {
        if (isAvailable() && overrideKey != null) return overrideKey
        return prefs.getAdKey(adType)?.publisherKey ?: context.getString(keyRes)
    }
}
