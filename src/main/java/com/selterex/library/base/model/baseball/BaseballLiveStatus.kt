package com.selterex.library.base.model.baseball

import com.selterex.library.base.model.LiveStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Live state of a baseball game ("bblv"): the shared live fields plus count, inning and runners.
 */
@JsonClass(generateAdapter = true)
data class BaseballLiveStatus(
    @Json(name = "fi") val fieldInfo: BaseballFieldInfo? = null,
) : LiveStatus()
