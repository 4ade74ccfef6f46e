/*
 * Draws an ImageSpan drawable centered against the text height and raised 2dp, while leaving the
 * line's font metrics as they are. Both draw and getSize go through a weak-reference cache, so
 * getDrawable() runs again only after the cached drawable is collected.
 */
package spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * CenteredImageSpan vertically centers the icon in the text.
 */
class CenteredImageSpan(
    private val ctx: Context,
    drawable: Drawable,
) : ImageSpan(drawable) {
    private var cachedDrawable: WeakReference<Drawable>? = null

    private fun resolveDrawable(): Drawable {
        val cachedDrawable = cachedDrawable?.get()
        if (cachedDrawable != null) {
            return cachedDrawable
        }

        val drawable = getDrawable()
        this.cachedDrawable = WeakReference(drawable)
        return drawable
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val d = resolveDrawable()
        val b = d.bounds

        canvas.save()
        val height = d.intrinsicHeight
        val fm = paint.fontMetricsInt
        // Example: bottom 100, bounds bottom 40, intrinsic height 40, text height 30 and density 2
        // give 100 - 40 + 5 - 4 = 61.
        val textHeight = fm.descent - fm.ascent

        // Center against the text height, then lift by 2dp.
        canvas.translate(
            x,
            (bottom - b.bottom + (height - textHeight) / 2
                    - (2 * ctx.resources.displayMetrics.density).roundToInt()).toFloat(),
        )
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val d = resolveDrawable()
        val rect = d.bounds

        // Copying the paint's own metrics into fm keeps the image from making the line taller.
        if (fm != null) {
            val origFm = paint.fontMetricsInt
            fm.ascent = origFm.ascent
            fm.descent = origFm.descent
            fm.top = origFm.top
            fm.bottom = origFm.bottom
        }

        // The width is the drawable's right bound, so bounds must be set before layout, or the
        // span takes no width.
        return rect.right
    }
}
