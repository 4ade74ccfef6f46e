/*
 * Shows a news entry as a row with a title, a relative time and an optional thumbnail. bind fills
 * the views from a NewsItem and keeps it in item. onFinishInflate styles the row once, so
 * resourceProvider must be injected before inflation finishes, or the lateinit read throws.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ImageRequest
import com.selterex.app.binding.NewsItemBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.dpToPixelsF
import com.selterex.app.provider.ThemeColorResolver
import com.selterex.library.base.model.NewsItem
import app.util.text.relativeTimeAgo
import javax.inject.Inject

@Suppress("MemberVisibilityCanBePrivate")
class NewsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NewsItemViewBase(context, attrs, defStyle) {

    @Inject
    lateinit var resourceProvider: ThemeColorResolver

    private val binding by lazy { NewsItemBinding.bind(this) }

    /**
     * The 96dp size in pixels, passed to the image request so the thumbnail is loaded at that
     * size.
     */
    private val imageSize = context.dpToPixels(96)

    var item: NewsItem? = null

    fun bind(item: NewsItem) {
        this.item = item
        binding.titleView.text = item.title ?: ""

        binding.timeView.text = item.date?.let { it.relativeTimeAgo() } ?: ""

        // A missing or blank image URL hides the image view.
        if (!item.img.isNullOrBlank()) {
            try {
                val loader = binding.imageView.context.imageLoader
                val request = ImageRequest.Builder(binding.imageView.context)
                    .data(item.img)
                    .target(binding.imageView)
                    .crossfade(true)
                    .size(imageSize)
                    .build()
                // enqueue loads asynchronously, so the catch below covers only errors thrown while
                // the request is built or enqueued.
                loader.enqueue(request)
                binding.imageView.isVisible = true
            } catch (e: Throwable) {
                binding.imageView.isVisible = false
            }
        } else {
            binding.imageView.isVisible = false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        background = resourceProvider.createRippleDrawable()
        binding.imageView.apply {
            // Rounds all four corners by 6dp and keeps the rest of the existing shape.
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(this@NewsItemView.context.dpToPixelsF(6))
                .build()
        }
    }
}
