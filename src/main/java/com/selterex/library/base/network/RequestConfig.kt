package com.selterex.library.base.network

import okhttp3.y

/**
 * Per-host settings: base URL, auth requirement, token and extra headers.
 */
interface RequestConfig {
    val baseUrl: String
    fun configureBuilder(builder: y)
    fun requiresAuth(): Boolean
    val token: String
    val headers: Map<String, String>
}
