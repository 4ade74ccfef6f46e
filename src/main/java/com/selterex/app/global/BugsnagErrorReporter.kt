/*
 * Sets up the Bugsnag client on construction and then serves as the app's Logger, sending
 * throwables as events and recording settings as metadata and breadcrumbs. An onError callback
 * drops each event in debuggable builds, when sendPercent is zero or when it loses a random draw.
 * Otherwise the callback asks isReportableEvent, which filters known noise by error text. Because
 * start runs from the init block, creating an instance starts Bugsnag, and the Logger methods rely
 * on that.
 */
package com.selterex.app.global

import android.content.Context

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.Event

import com.selterex.library.base.util.Logger

import app.util.text.isDebuggable

import timber.log.Timber

import java.util.concurrent.CancellationException

import org.joda.time.DateTimeZone

class BugsnagErrorReporter(context: Context, debugId: String, sendPercent: Int) : Logger {

    init {
        initBugsnag(context, debugId, sendPercent)
    }

    /**
     * The debugId passed to the constructor arrives here as userId.
     */
    private fun initBugsnag(context: Context, userId: String, sendPercent: Int) {

        // Any failure while loading the config or starting the client is only logged as a warning,
        // so construction does not fail because of it.
        try {

            // sendPercent is the percentage of events to send, 0 sends none
            val shouldSendEvent = { event: Event ->
                when {
                    context.isDebuggable() -> { false }
                    sendPercent == 0 -> { false }
                    // Draws from 0 to 100 inclusive and keeps the event when the draw is at most
                    // sendPercent. With 30, draws 0..30 pass, which is 31 of 101 values. At 100 or
                    // above no draw is made.
                    sendPercent < 100 && !(0..100).random().let { it <= sendPercent } -> { false }
                    else -> {
                        // Sampling runs first, so the text filter only sees events that already
                        // won the draw.
                        isReportableEvent(event)
                    }
                }
            }

            val config = Configuration.load(context)
            config.addOnError(shouldSendEvent)
            config.setUser(userId, null, null)
            config.setAppType(LeagueCode.code)
            config.getEnabledErrorTypes().setNdkCrashes(false)
            // Bugsnag drops errors of these class names before the callback runs.
            // isReportableEvent checks the same type again for errors that reach it.
            config.setDiscardClasses(setOf(
                "kotlinx.coroutines.CancellationException",
                "java.util.concurrent.CancellationException"
            ))
            config.setPersistUser(true)
            config.setProjectPackages(setOf("com.selterex.app", "com.selterex.library.base"))

            Bugsnag.start(context, config)

            // Runs after start because it adds to the started client. The metadata is then
            // attached to later events.
            Bugsnag.addMetadata("user", mapOf(
                "type" to LeagueCode.code,
                "store" to "google",
                "timezone" to DateTimeZone.getDefault().id
            ))
        } catch (t: Throwable) {
            Timber.w(t, "initializeBugsnag")
        }
    }

    private fun isReportableEvent(p: Event): Boolean {

        val exception = p.originalError
        // An event with no original throwable is reported.
        val errorText = exception?.toString() ?: return true

        return when {
            // Kotlin's coroutine CancellationException is a typealias of this JVM class, so
            // coroutine cancellations match here too.
            exception is CancellationException -> { false }
            // Branches are tested in order and ignore case, so an ANR whose text also contains one
            // of these phrases is dropped before the ANR branch.
            errorText.contains("Unable to resolve host \"api.matchdata.example\"", true) -> { false }
            errorText.contains("Failed to connect to api.matchdata.example", true) -> { false }

            errorText.contains("Trace/breakpoint trap", true) -> { false }
            errorText.contains("UiAutomation not connected!", true) -> { false }
            errorText.contains("is your activity running?", true) -> { false }
            errorText.contains("ActivityRecord not found for: Token{", true) -> { false }
            errorText.contains("SecurityException: Unknown calling package name", true) -> { false }
            errorText.contains("Package manager has died", true) -> { false }
            errorText.contains("Cannot call disconnect() while connecting!", true) -> { false }

            // Case-sensitive, unlike the matches above. An ANR is reported only when its own stack
            // or its cause's stack has a frame from a com.selterex class.
            errorText.contains("ANR:") -> {
                var stackTraceElement: StackTraceElement? = null

                // The !! holds because a null original error already returned true above.
                for (element in exception!!.stackTrace) {
                    if (element.className.contains("com.selterex")) {
                        stackTraceElement = element
                        break
                    }
                }

                if (stackTraceElement != null) {
                    true
                } else {
                    // Unlike the first loop, this one does not stop at a match. The result only
                    // depends on whether any element matched.
                    exception.cause?.stackTrace?.forEach { element ->
                        if (element.className.contains("com.selterex")) {
                            stackTraceElement = element
                        }
                    }

                    stackTraceElement != null
                }
            }

            else -> { true }
        }
    }

    override fun logThrowable(throwable: Throwable) {
        Bugsnag.notify(throwable)
    }

    override fun logMessage(key: String, value: String) {
        // Adds this key to the shared "setting" metadata section. The breadcrumb keeps the order
        // of changes for later events.
        Bugsnag.addMetadata("setting", mapOf(key to value))
        Bugsnag.leaveBreadcrumb("setting, $key = $value")
    }

    override fun logError(message: String, throwable: Throwable) {
        // The breadcrumb is left before notify so it is present on the event that notify sends.
        Bugsnag.leaveBreadcrumb(message)
        Bugsnag.notify(throwable)
    }

    override fun logWithFlag(key: String, value: Boolean) {
        Bugsnag.addMetadata("setting", mapOf(key to value))
        Bugsnag.leaveBreadcrumb("setting, $key = $value")
    }
}
