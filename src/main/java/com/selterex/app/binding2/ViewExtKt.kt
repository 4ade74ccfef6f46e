package com.selterex.app.binding2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes

fun TextView.animateTextChange(input: CharSequence, color: Int? = null) {
    val oldMessage = this.text.toString() // Get the old string
    val newMessage = input.toString() // Get the new string

    // Compared as strings, so a change in spans or styling alone does not animate.
    if (oldMessage == newMessage) {
        // No change, do nothing
        return
    }

    // Blank current text is replaced at once with no fade. Otherwise it fades out over 150 ms,
    // then fadeInText swaps the text and colour and fades back in over 200 ms.
    if (!this.text.isNullOrBlank()) {
        animate()
            .alpha(0f)
            .setDuration(150)
            .withEndAction { fadeInText(input, color) }
            .start()
    } else {
        text = input
        // A null colour keeps the current one.
        color?.let(::setTextColor)
    }
}

fun TextView.fadeInText(input: CharSequence, color: Int? = null) {
    text = input
    color?.let(::setTextColor)
    // animate() returns the view's shared animator, so the end action left by the fade-out is
    // cleared here.
    animate()
        .alpha(1f)
        .setDuration(200)
        .withEndAction(null)
}

inline fun <reified T : View> LayoutInflater.inflateAndAdd(@LayoutRes layout: Int, root: ViewGroup): T {
    // Inflated with attachToRoot false, so the root's layout params apply and the child itself is
    // returned, not the root. The cast throws if the layout's root is not a T.
    val v = inflate(layout, root, false)
    root.addView(v)
    return v as T
}

fun View.setOnDebouncedClickListener(listener: View.OnClickListener, interval: Long = 1000) {
    // The timestamp belongs to this listener only. The first click always passes, and with the
    // default 1000 ms a click is ignored until more than a second after the last accepted one.
    var lastClickTime = 0L
    setOnClickListener { v ->
        if (System.currentTimeMillis() > lastClickTime + interval) {
            listener.onClick(v)
            lastClickTime = System.currentTimeMillis()
        }
    }
}

/**
 * Measure must run first, because the measured sizes are zero until then and createBitmap rejects
 * zero sizes. Layout is also needed before draw.
 */
fun View.createBitmapFromView(widthMeasureSpec: Int, heightMeasureSpec: Int): Bitmap {
    // Measure the size of the view
    measure(widthMeasureSpec, heightMeasureSpec)

    // Create a blank bitmap with the same dimensions as the view
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)

    // Create a Canvas object and associate it with the bitmap
    val canvas = Canvas(bitmap)

    // Set the bounds of the view to match the size of the canvas
    layout(0, 0, measuredWidth, measuredHeight)

    // Draw the view onto the canvas
    draw(canvas)

    // Return the bitmap
    return bitmap
}

/**
 * Indices follow getCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom. A null drawable is
 * applied only when always is true, and setCompoundDrawables uses each drawable's existing bounds.
 */
fun TextView.setCompoundDrawable(index: Int, drawable: Drawable?, always: Boolean) {
    if (always || drawable != null) {
        val compoundDrawables = compoundDrawables
        compoundDrawables[index] = drawable
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }
}

fun TextView.setStartDrawable(drawable: Drawable?, always: Boolean) =
    setCompoundDrawable(0, drawable, always)

fun TextView.setEndDrawable(drawable: Drawable?, always: Boolean) =
    setCompoundDrawable(2, drawable, always)
