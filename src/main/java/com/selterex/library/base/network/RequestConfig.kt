/*
 * Supplies per-client request settings: base URL, headers, auth token and a failed-response hook.
 */
package com.selterex.library.base.network

import okhttp3.Response

interface RequestConfig {
    val baseUrl: String
    fun onFailedResponse(response: Response)
    fun requiresAuth(): Boolean
    fun getToken(): String
    val headers: Map<String, String>
}
