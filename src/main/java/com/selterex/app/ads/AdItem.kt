/*
 * Ad entry whose equality and hash depend only on the exact class and adType, so count is ignored.
 */
package com.selterex.app.ads

open class AdItem(val adType: AdKeyed, var count: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AdItem
        return adType == other.adType
    }

    override fun hashCode(): Int {
        return adType.hashCode()
    }
}
