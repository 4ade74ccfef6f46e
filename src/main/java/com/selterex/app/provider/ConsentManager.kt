/*
 * Drives the User Messaging Platform consent flow for one activity. requestConsent refreshes the
 * consent information, loads the form when one is available, and shows it when forced or when
 * consent is still required. Each step runs in an asynchronous callback that calls the next one,
 * and every error path only logs. The companion helpers read the stored status and type for any
 * context without refreshing them.
 */
package com.selterex.app.provider

import timber.log.Timber
import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(private val activity: Activity) {

    companion object {

        fun isConsentTypeTwo(context: Context): Boolean {
            return getConsentType(context) == 2
        }

        /**
         * True for REQUIRED or OBTAINED, so false for the remaining statuses such as UNKNOWN and
         * NOT_REQUIRED.
         */
        fun isConsentRequiredOrObtained(context: Context): Boolean {
            return isConsentRequired(context) || isConsentObtained(context)
        }

        fun isConsentObtained(context: Context): Boolean {
            return getConsentStatus(context) == ConsentInformation.ConsentStatus.OBTAINED
        }

        fun getConsentStatus(context: Context): Int {
            // Reads the status the SDK has stored from the last completed info update; it sends no
            // new request.
            return UserMessagingPlatform.getConsentInformation(context).consentStatus
        }

        fun getConsentType(context: Context): Int {
            return UserMessagingPlatform.getConsentInformation(context).consentType
        }

        fun isConsentRequired(context: Context): Boolean {
            return getConsentStatus(context) == ConsentInformation.ConsentStatus.REQUIRED
        }
    }

    /**
     * Replaced each time a form finishes loading.
     */
    private var consentForm: ConsentForm? = null

    /**
     * shows consent form always if true, or only if required otherwise
     */
    fun requestConsent(force: Boolean = false) {
        val consentInfo = UserMessagingPlatform.getConsentInformation(activity)

        val params = ConsentRequestParameters.Builder().build()

        // Both callbacks run later, so requestConsent returns before the consent information is
        // updated.
        consentInfo.requestConsentInfoUpdate(activity, params,
            { onConsentInfoUpdated(consentInfo, this, force) },
                { formError -> logConsentInfoError(formError) })
    }

    private fun onConsentInfoUpdated(
        consentInfo: ConsentInformation, manager: ConsentManager, force: Boolean
    ) {
        // If no form is available the flow stops here, even when force is true.
        if (consentInfo.isConsentFormAvailable) {
            manager.loadConsentForm(manager.activity, consentInfo, force)
        }
    }

    private fun logConsentInfoError(formError: FormError) {
        Timber.i(
            "checkConsent error code: ${formError.errorCode}, ${formError.message}"
        )
    }

    private fun loadConsentForm(activity: Activity, consentInfo: ConsentInformation, force: Boolean) {
        UserMessagingPlatform.loadConsentForm(
            activity,
                { consentForm -> onConsentFormLoaded(this, force, consentInfo, activity, consentForm) },
                { formError -> logLoadFormError(formError) })
    }

    private fun onConsentFormLoaded(manager: ConsentManager, force: Boolean, consentInfo: ConsentInformation, activity: Activity, consentForm: ConsentForm) {
        manager.consentForm = consentForm
        // Example: with force false and status OBTAINED the form loads but stays hidden; with
        // force true it is shown whatever the status.
        if (force || consentInfo.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            manager.showConsentForm(activity, consentForm)
        }
    }

    private fun logLoadFormError(formError: FormError) {
        Timber.i(
            "loadConsentForm error code: ${formError.errorCode}, ${formError.message}"
        )
    }

    private fun showConsentForm(activity: Activity, consentForm: ConsentForm) {
        // The dismissal callback gets a null error when the form closes normally, which is why
        // logShowFormError takes a nullable error and uses safe calls.
        consentForm.show(activity) { formError -> logShowFormError(formError) }
    }

    private fun logShowFormError(formError: FormError?) {
        Timber.i(
            "showForm error code: ${formError?.errorCode}, ${formError?.message}"
        )
    }
}
