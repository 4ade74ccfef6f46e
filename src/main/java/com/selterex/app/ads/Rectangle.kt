/*
 * Rectangle networks, each with the short string it exposes as its key.
 */
package com.selterex.app.ads

enum class Rectangle(override val key: String) : AdKeyed {
    AdMob("amr"), MoPub("mpr"), Amazon("azr"), Verizon("mtr")
}
