/*
 * Chooses the zone Joda-Time uses as its default, from a stored id or else from the device.
 * initializeTimeZone applies the stored choice, and saveTimeZone stores a new choice, applies it
 * and announces it on zoneFlow. Code that reads DateTimeZone.getDefault(), such as
 * DateTimeAdapter, sees whichever zone was set last.
 */
package com.selterex.library.base.repository

import android.content.SharedPreferences
import app.util.text.stringPreference
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import timber.log.Timber

class TimeZoneRepo(sharedPreferences: SharedPreferences) : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main
    /**
     * Has no replay or buffer, so only collectors active at emit time receive a zone, and emit
     * waits for them.
     */
    private val zoneFlow: MutableSharedFlow<DateTimeZone> = MutableSharedFlow()

    var timeZoneId: String? by sharedPreferences.stringPreference("time_zone")
        private set
    fun getZoneFlow() = zoneFlow

    fun defaultTimeZone(): DateTimeZone {
        try {
            // Uses the device zone only when Joda knows its id; otherwise control falls through to
            // the fallbacks below.
            if (DateTimeZone.getAvailableIDs().contains(TimeZone.getDefault().id)) {
                return DateTimeZone.forID(TimeZone.getDefault().id)
            }
        } catch (e: Exception) {
            Timber.w(e, "defaultTimeZone")
        }
        // Falls back to Joda's default zone, then to a fixed zone
        return try {
            DateTimeZone.getDefault()
        } catch (e: Exception) {
            Timber.w(e, "defaultTimeZone")
            DateTimeZone.forID("America/New_York")
        }
    }

    fun initializeTimeZone() {
        try {
            // An unknown stored id makes forID throw, which is caught so the device default is
            // applied instead.
            if (timeZoneId.isNullOrBlank().not()) {
                DateTimeZone.setDefault(DateTimeZone.forID(timeZoneId))
                return
            }
        } catch (e: Throwable) {
            Timber.e(e, "initializeTimeZone from stored timeZoneId")
        }
        try {
            DateTimeZone.setDefault(defaultTimeZone())
        } catch (e: Throwable) {
            Timber.e(e, "initializeTimeZone from stored timeZoneId")
        }
    }

    fun saveTimeZone(timeZoneId: String?) {
        Timber.d("timeZoneId: $timeZoneId")
        this.timeZoneId = timeZoneId
        Timber.d("timeZoneId: ${this.timeZoneId}")
        // A null or blank id is stored as given and resolves to the device default here.
        val newTimezone = if (timeZoneId.isNullOrBlank()) {
            defaultTimeZone()
        } else {
            DateTimeZone.forID(timeZoneId)
        }
        DateTimeZone.setDefault(newTimezone)
        // Emits on the main dispatcher without blocking the caller.
        launch {
            getZoneFlow().emit(newTimezone)
        }
    }
}
