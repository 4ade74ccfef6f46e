/*
 * Supplies the shared network layer with the base URL, the token, the auth flag, fixed headers and
 * a failure handler that shows a no-server dialog.
 */
package com.selterex.app.provider

import android.content.Context
import com.selterex.app.global.LeagueCode
import com.selterex.app.ui.GlobalDialogProvider
import com.selterex.library.base.network.RequestConfig
import okhttp3.Response
import app.util.text.getLocaleString

/** Provides values for network requests
 */
class NetworkConfig(
        private val context: Context,
        private val dialogProvider: GlobalDialogProvider
) : RequestConfig {

    override val baseUrl = "https://api.service.example"


    override fun getToken(): String {
        return context.getLocaleString()
    }

    /**
     * Read once at construction, so later consent changes do not alter requiresAuth for this
     * instance.
     */
    private val consentRequired = ConsentManager.isConsentRequired(context)


    override fun requiresAuth() = consentRequired


    override fun onFailedResponse(response: Response) {
        dialogProvider.showNoServerError()
    }

    /**
     * Built once at construction, so the league code is captured then and not per request.
     */
    override val headers: Map<String, String> = run {
        val leagueCode = LeagueCode.code

        hashMapOf(
                "st" to "google",
                "t" to leagueCode,
                "v" to "470"
        )
    }
}
