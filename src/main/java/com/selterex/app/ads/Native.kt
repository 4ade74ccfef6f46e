/*
 * Native ad networks, each paired with a short key.
 */
package com.selterex.app.ads

enum class Native(override val key: String) : AdKeyed {
    AdMob("amn"),
    MoPub("mpn"),
    Verizon("vzn"),
}
