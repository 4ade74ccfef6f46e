/*
 * Sends an ACTION_SEND intent for a PNG image straight to startActivity; a null URI does nothing,
 * and null or blank text is left out.
 */
package com.selterex.library.base.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object ImageSharer {
    fun shareImage(context: Context, imageUri: Uri?, text: String?) {
        if (imageUri == null) {
            return
        }

        Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            if (text.isNullOrBlank().not()) {
                putExtra(Intent.EXTRA_TEXT, text)
            }
        }.let(context::startActivity)

    }
}
