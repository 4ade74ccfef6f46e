/*
 * Holds an optional team id and color string, both defaulting to null.
 */
package com.selterex.app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OldTheme(
    val teamId: Int? = null,
    val appColor: String? = null
)
