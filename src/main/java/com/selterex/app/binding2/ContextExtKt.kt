/*
 * Converts percentages and dp values into pixel units using the screen density, and opens web
 * pages or ticket links as view intents.
 */
package com.selterex.app.binding2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewStub
import androidx.core.net.toUri
import timber.log.Timber
import java.net.URLDecoder
import kotlin.math.roundToInt

fun Context.percentToAlpha(percent: Int): Int {
    // Define the range of alpha values (0-255)
    val minAlpha = 0
    val maxAlpha = 255

    // Calculate the alpha value based on the percent
    val range = maxAlpha - minAlpha
    // The percent is not clamped. 50 gives 127.5, which rounds to 128, and 100
    // gives 255.
    return (percent.toFloat() * range.toFloat() / 100f).roundToInt()
}

fun Context.dpToPixelsF(dp: Int) = (dp * density)

/**
 * Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, which becomes 8.
 */
fun Context.dpToPixels(dp: Int) = (dp * density).roundToInt()

val Context.density get() = resources.displayMetrics.density

val Context.screenWidth get() = resources.displayMetrics.widthPixels

/**
 * An inflated ViewStub takes itself out of its parent, so a null parent means it has already been
 * inflated.
 */
val ViewStub.isInflated get() = parent == null

fun Context.openPrivacyPolicy() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fixture-hub.example/privacy"))
    startActivity(intent)
}

fun Context.openTerms() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fixture-hub.example/terms"))
    startActivity(intent)
}

fun buildTicketIntent(vararg ticketUrls: String?): Intent? {
    val firstUrl = ticketUrls.firstOrNull { !it.isNullOrBlank() } ?: return null
    return try {
        // Uses the first URL that is neither null nor blank, and decodes it as UTF-8 before
        // parsing, so a '+' becomes a space. Any failure is logged and gives null.
        Intent(Intent.ACTION_VIEW, URLDecoder.decode(firstUrl, "UTF-8").toUri())
    } catch (t: Throwable) {
        Timber.e(t)
        null
    }
}
