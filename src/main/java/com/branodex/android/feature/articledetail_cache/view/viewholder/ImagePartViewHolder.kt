/*
 * Lays out one image part of a cached article as a list row. The image is scaled to the screen
 * width and capped at a maximum height. It is then centred with equal side margins and loaded
 * fit-center from its URL. An optional title under it gets a font size and bottom margin chosen
 * from the shared font zoom, and the title is hidden when the part has none. The screen width is
 * read once per holder and reused on every later bind.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.domain.repository.PreferenceRepository.FontZoom
import com.branodex.android.entity.cachedarticle.common.Dimension
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.databinding.ContentImagePartBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.setSize
import com.branodex.android.feature.articledetail_cache.view.toPx
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ImagePartViewHolder(
    private val binding: ContentImagePartBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /**
     * Reads the screen width in pixels from the current resources when the lazy below first asks
     * for it.
     */
    private inner class DisplayWidthSupplier : () -> Int {
        override fun invoke(): Int = context.resources.displayMetrics.widthPixels
    }

    private val displayWidthLazy = lazy(DisplayWidthSupplier())

    /**
     * Computed on first access and then kept, so a later change in screen width is not picked up
     * by this holder.
     */
    val displayWidth: Int by displayWidthLazy

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // Rows whose part is not an ImagePart are left untouched.
        val imagePart = item.contentPart as? ImagePart ?: return
        val imageView = binding.image
        // Height keeps the image's aspect ratio at full screen width and is then capped. For
        // example, a 1080px screen and a 600x400 part give 720, and a 600px cap would lower that
        // to 600.
        val height = (displayWidth.toFloat() / imagePart.width * imagePart.height).toInt()
            .coerceAtMost(
                imageView.context.resources.getDimensionPixelSize(R.dimen.cache_content_part_image_max_height)
            )
        // Width is derived back from the capped height so the ratio still holds: 600 / 400 * 600 =
        // 900, or the full screen width when the cap did not apply.
        val width = (height.toFloat() / imagePart.height * imagePart.width).toInt()
        imageView.setSize(
            width = width,
            height = height
        )
        // The leftover width is split evenly into side margins to centre the image: (1080 - 900) /
        // 2 gives 90 on each side.
        val imageLayoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
        imageLayoutParams.leftMargin = (displayWidth - width) / 2
        imageLayoutParams.rightMargin = (displayWidth - width) / 2
        // Padding is cleared so the computed size is the image area itself.
        imageView.setPadding(0, 0, 0, 0)
        imageView.load(
            url = imagePart.src,
            scaleType = ScaleType.FitCenter
        )
        // title
        imagePart.title.takeIf { !it.isNullOrEmpty() }
            ?.let {
                // The title is shown only when it is non-null and non-empty. The elvis branch at
                // the end hides it otherwise, which also resets a recycled holder.
                binding.title.show()
                binding.title.text = imagePart.title
                // Both values follow the shared CacheContentRow.fontZoom, so every image title
                // uses the same zoom step.
                val (fontSizeRes, bottomMarginRes) = when (CacheContentRow.fontZoom) {
                    FontZoom.EXTRA_SMALL -> R.dimen.cache_image_title_font_size_extra_small to R.dimen.cache_paragraph_margin_extra_small
                    FontZoom.SMALL -> R.dimen.cache_image_title_font_size_small to R.dimen.cache_paragraph_margin_small
                    FontZoom.REGULAR -> R.dimen.cache_image_title_font_size_regular to R.dimen.cache_paragraph_margin_regular
                    FontZoom.LARGE -> R.dimen.cache_image_title_font_size_large to R.dimen.cache_paragraph_margin_large
                    FontZoom.EXTRA_LARGE -> R.dimen.cache_image_title_font_size_extra_large to R.dimen.cache_paragraph_margin_extra_large
                }
                binding.title.apply {
                    // getDimension already returns pixels, so the size is set in px to keep it
                    // from being scaled again as sp.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(fontSizeRes))
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Side margins come from the part, or default to 12 each, and are
                        // converted by toPx. The top margin is forced to 0 and the bottom follows
                        // the zoom step.
                        val margin = imagePart.margin ?: defaultMargin
                        topMargin = 0
                        rightMargin = margin.right.toPx(context)
                        bottomMargin = resources.getDimensionPixelSize(bottomMarginRes)
                        leftMargin = margin.left.toPx(context)
                        // Reassigning the params makes the view apply the changed margins.
                        layoutParams = this
                    }
                }
                // remove container padding
                binding.container.setPadding(0, 0, 0, 0)
            }
            ?: binding.title.gone()
    }

    companion object {
        val defaultMargin = Dimension(
            top = 0f,
            right = 12f,
            bottom = 20f,
            left = 12f
        )

        /**
         * Inflates without attaching to the parent and hands the binding to the constructor.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ImagePartViewHolder =
            ContentImagePartBinding
                .inflate(inflater, parent, false)
                .run(::ImagePartViewHolder)
    }
}
