/*
 * Fluent Intent builders that set the action, data or extras on the receiver and return that same
 * Intent, so calls can be chained or passed straight to startActivity. The view builders point at
 * store pages, and the send builder fills in share text from string resources.
 */
package com.selterex.app.binding2

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.sports.schedules.football.nfl.R

fun Intent.setDeveloperPage(context: Context): Intent {
    return setDeveloperPageUri()
}

fun Intent.setDeveloperPageUri(): Intent {
    action = Intent.ACTION_VIEW
    data = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID".toUri()
    return this
}

fun Intent.setAppStoreListing(): Intent {
    action = Intent.ACTION_VIEW
    data = "https://play.google.com/store/apps/details?id=com.sports.schedules.nfl.football".toUri()
    return this
}

fun Intent.setPlayStoreListing(context: Context): Intent {
    action = Intent.ACTION_VIEW
    // Uses the running app's own package name, so the listing matches whichever build is
    // installed.
    data = "https://play.google.com/store/apps/details?id=${context.packageName}".toUri()
    return this
}

fun Intent.setShareAppIntent(context: Context): Intent {
    action = Intent.ACTION_SEND
    type = "text/plain"
    val shareBody = context.getString(
        R.string.share_body,
        context.getString(R.string.app_name),
        context.packageName
    )
    putExtra(
        Intent.EXTRA_SUBJECT,
        context.getString(R.string.share_subject, context.getString(R.string.app_name))
    )
    putExtra(Intent.EXTRA_TEXT, shareBody)

    return this
}
