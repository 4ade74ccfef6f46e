/*
 * Chainable Spannable extensions that attach colour, typeface, relative size, style or an inline
 * drawable to a character range. Each one returns the same Spannable, so calls can be chained. A
 * start below zero or an end past the length is ignored rather than applied.
 */
package app.util.text

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import spans.CenteredImageSpan

/**
 * Color.parseColor throws IllegalArgumentException for strings it cannot read.
 */
fun String.parseColor(): Int = Color.parseColor(this)

/**
 * INCLUSIVE_EXCLUSIVE grows the span for text inserted at its start but not at its end.
 */
fun Spannable.setForegroundColor(color: Int, start: Int = 0, end: Int = length) = apply {
  when {
    (start < 0 || end > this.length) -> {}
    else -> setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  }
}

fun Spannable.setTypeface(font: String, start: Int = 0, end: Int = length) = apply {
  when {
    (start < 0 || end > this.length) -> {}
    else -> setSpan(TypefaceSpan(font), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  }
}

/**
 * The drawable covers the single character at offset, which must be under the length: with length
 * 5, offset 4 works and offset 5 does nothing.
 */
fun Spannable.setDrawable(ctx: Context, @DrawableRes resId: Int, offset: Int = 0) = apply {
  when {
    (offset < 0 || offset + 1 > this.length) -> {}
    else -> {
      // If the resource cannot be loaded, no span is added.
      AppCompatResources.getDrawable(ctx, resId)?.apply {
        // Bounds must be set for the drawable to have a drawn size, so its intrinsic dimensions
        // are used.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        val imageSpan = CenteredImageSpan(ctx, this)
        setSpan(imageSpan, offset, offset + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
      }
    }
  }
}

fun Spannable.setRelativeSize(proportion: Float, start: Int = 0, end: Int = length) = apply {
  when {
    (start < 0 || end > this.length) -> {}
    else -> setSpan(RelativeSizeSpan(proportion), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  }
}

fun Spannable.setStyle(style: Int, start: Int = 0, end: Int = length) = apply {
  when {
    (start < 0 || end > this.length) -> {}
    else -> setSpan(StyleSpan(style), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  }
}
