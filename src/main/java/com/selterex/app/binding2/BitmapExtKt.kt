package com.selterex.app.binding2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

/**
 * Drawables without an intrinsic size report -1, and createBitmap throws for non-positive
 * dimensions, so only sized drawables work here.
 */
fun Drawable.drawableToBitmap(): Bitmap {
    // Create a blank bitmap with the same dimensions as the drawable
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)

    // Create a Canvas object and attach it to the bitmap
    val canvas: Canvas = Canvas(bitmap)

    // Set the bounds of the drawable to the bounds of the bitmap
    setBounds(0, 0, canvas.width, canvas.height)

    // Draw the drawable onto the canvas
    draw(canvas)

    // Return the bitmap
    return bitmap
}

fun Bitmap.saveBitmapToTempFile(fileName: String, context: Context): File? {
    // Create a temporary file
    val tempFile = File.createTempFile(
        fileName,
        ".png",
        context.externalCacheDir
    )

    var outputStream: FileOutputStream? = null
    return try {
        // Create a FileOutputStream for the temporary file
        outputStream = FileOutputStream(tempFile)

        // Compress the bitmap to the FileOutputStream
        compress(Bitmap.CompressFormat.PNG, 100, outputStream)

        // Any exception while writing yields null, and the stream is closed on both paths.
        tempFile
    } catch (e: java.lang.Exception) {
        // Handle any exceptions that occur during the operation
        Timber.e(e, "toTempFile")
        null
    } finally {
        // Close the FileOutputStream
        outputStream?.close()
    }
}
