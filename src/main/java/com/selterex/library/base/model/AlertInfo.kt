/*
 * Holds the optional text and link of an alert, with cancelButton defaulting to false when it is
 * left out.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AlertInfo(
        val id: String? = null,
        val title: String? = null,
        val msg: String? = null,
        val button: String? = null,
        val buttonUrl: String? = null,
        val cancelButton: Boolean? = false)
