/*
 * Banner ad networks, each identified by a short key string.
 */
package com.selterex.app.ads

enum class Banner(override val key: String) : AdKeyed {

    AdMob("am"),

    Amazon("az"),

    MoPub("mp"),

    PubMatic("pm"),

    BackFill("bf"),

    Verizon("vz")

}
