/*
 * Builds email and share intents and one-time alert dialogs from app preferences. shareGame
 * renders a fixed-width view tree offscreen into a bitmap. It then saves the bitmap to a temp
 * file, exposes it through a FileProvider URI and hands it to ImageSharer. Tracking happens only
 * if every step succeeds. showAlert keeps a set of alert ids in preferences so each identified
 * alert appears once. sendFeedback routes through the private sendEmail helper, which reports
 * through a toast when no activity can handle the intent.
 */
package com.selterex.app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selterex.app.binding2.createBitmapFromView
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.saveBitmapToTempFile
import com.selterex.app.prefs.AppSettings
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.views.FootballFieldView
import com.selterex.app.ui.views.GameHeaderView
import com.selterex.library.base.model.AlertInfo
import com.selterex.library.base.model.Game
import com.selterex.library.base.util.ImageSharer
import com.selterex.library.base.util.Logger
import com.sports.schedules.football.nfl.R
import org.joda.time.DateTime
import timber.log.Timber
import java.io.File

class ShareHelper(
    private val context: Context,
    private val prefs: AppSettings,
    private val track: FlurryTracker,
    private val logger: Logger,
) {
    /**
     * Returns true when the chooser was started. It returns false after showing a toast if no
     * activity can handle the intent.
     */
    private fun sendEmail(
        title: String,
        email: String? = null,
        subject: String? = null,
        text: String? = null,
        file: File? = null
    ): Boolean {
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            // The rfc822 type limits the chooser to apps that declare email handling.
            setType("message/rfc822")
            putExtra(Intent.EXTRA_SUBJECT, subject)
            if (email != null) {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }
            if (text != null) {
                // The text is parsed as HTML, so markup becomes styled text and plain text passes
                // through.
                putExtra(
                    Intent.EXTRA_TEXT,
                    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY),
                )
            }
            if (file != null) {
                // Attaches the file as a raw file URI, unlike shareGame, which uses FileProvider.
                putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            }
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }

        try {
            context.startActivity(Intent.createChooser(emailIntent, title))
            return true
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, "No email clients installed.", Toast.LENGTH_SHORT).show()
        }
        return false
    }

    /**
     * Each access builds a new builder, so settings never carry over between dialogs.
     */
    val alertBuilder: MaterialAlertDialogBuilder
        get() = MaterialAlertDialogBuilder(context)

    fun sendFeedback() {
        val subject = "Feedback for nfl Scores v9.4.1 (nfl-${prefs.getOrCreateDebugId()})"
        sendEmail("Send Feedback", context.getString(R.string.support_email), subject)
        // Logs a synthetic exception through the logger after starting the email, whether or not
        // sending succeeded.
        logger.logThrowable(RuntimeException("Feedback"))
    }

    fun shareGame(game: Game, homeTeam: String, awayTeam: String, shareUrl: String?) {
        // Every view is laid out at exactly 360 dp wide, with unbounded height, so the image grows
        // to fit its content.
        val finalWidth = context.dpToPixels(360)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }
        // The header is inflated without attaching, added manually, then cast and filled with the
        // game.
        LayoutInflater.from(context).inflate(R.layout.view_game_header, container, false).also {
            container.addView(it)
        }.let { it as GameHeaderView }.updateGame(game, true)

        // The field view is included only for live games, so finished or upcoming games produce a
        // shorter image.
        if (game.isLive) {
            LayoutInflater.from(context).inflate(R.layout.view_football_field, container, false)
                .let { it as FootballFieldView }.also {
                    // The field is given the total width before being added, since it is sized
                    // from that value.
                    it.setOverallWidth(finalWidth)
                    container.addView(it)
                }.setGame(game)
        }
        TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.text_share_img))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            setPadding(0, context.dpToPixels(2), 0, context.dpToPixels(2))
            gravity = Gravity.CENTER
            text = "gameday.example"
        }.also {
            container.addView(it)
        }
        // Measures and draws the offscreen container with the specs above.
        val bitmap = container.createBitmapFromView(widthSpec, heightSpec)
        // The file name is the away team, "-at-", the home team and a timestamp, which keeps
        // repeated shares from colliding.
        val path = bitmap.saveBitmapToTempFile(
            "${awayTeam}-at-$homeTeam-${DateTime().toString("yyyyMMddHHmms")}",
            context,
        )
        Timber.d("share, path=$path")
        // A failed save ends the share silently, with nothing tracked.
        if (path == null) {
            return
        }
        val uri = try {
            // The authority must match the package name plus ".file.provider". A mismatch throws,
            // which is logged and aborts the share.
            FileProvider.getUriForFile(context, "${context.packageName}.file.provider", path)
        } catch (ex: Exception) {
            Timber.e(ex, "share, parsing uri")
            return
        }
        ImageSharer.shareImage(context, uri, shareUrl)
        track.trackShareGame(game)
    }

    fun showAlert(alertInfo: AlertInfo) {
        // A missing preference counts as no alerts shown.
        val shown = prefs.alertsShown ?: emptySet()
        if (shown.contains(alertInfo.id)) {
            return // Already shown this alert
        }
        // The positive button defaults to "OK". Tapping it opens buttonUrl in a viewer only when a
        // URL is present.
        alertBuilder.setTitle(alertInfo.title)
            .setMessage(alertInfo.msg).setPositiveButton(
                alertInfo.button ?: "OK",
            ) { _, _ ->
                alertInfo.buttonUrl?.let { url ->
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }.apply {
                // A null cancelButton counts as false, so the cancel button appears only when it
                // is explicitly true.
                if (alertInfo.cancelButton == true) setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            }.show()
        // Alerts with a null id are never recorded, so they are not filtered on later calls.
        // Recording happens after show(), marking the alert as shown even if it is closed at once.
        alertInfo.id?.let { id ->
            val updated = shown.toMutableSet()
            updated.add(id)
            prefs.alertsShown = updated
        }
    }
}
