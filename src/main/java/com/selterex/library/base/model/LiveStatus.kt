package com.selterex.library.base.model

import com.squareup.moshi.JsonClass

/**
 * A game's live state ("lv"): flag ("half", "pre", "warm"), highlight, period, period display, two
 * status lines, ticker and clock. Football and baseball extend it with their field details.
 */
@JsonClass(generateAdapter = true)
open class LiveStatus {
    var flag: String? = null
    var highlight: Boolean? = null
    var period: Int? = null
    var periodDisplay: String? = null
    var statusLine1: String? = null
    var statusLine2: String? = null
    var ticker: String? = null
    var time: String? = null

    fun isHalftime() = flag == "half"

    fun isPregameOrWarmup() = flag == "pre" || flag == "warm"
}
