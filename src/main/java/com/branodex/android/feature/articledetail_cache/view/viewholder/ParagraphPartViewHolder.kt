/*
 * Renders a cached article's paragraph part into one TextView. Text size and bottom margin come
 * from the shared font zoom setting. bindItem first stores the callback in managedCallback, and
 * the link-tap lambda and the share-selection handler installed later in the same call read that
 * field when they fire. Each bind then sets the size, fallback color, margins, styled text,
 * padding, background and share handler, in that order.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.cachedarticle.common.Dimension
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.onActionItemClicked
import com.branodex.android.feature.articledetail.databinding.ContentParagraphPartBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.setBackground
import com.branodex.android.feature.articledetail_cache.view.setPadding
import com.branodex.android.feature.articledetail_cache.view.setStyledText
import com.branodex.android.feature.articledetail_cache.view.toPx
import com.branodex.android.entity.cachedarticle.contentpart.ParagraphPart
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.CustomLinkMovementMethod
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlin.math.max
import kotlin.math.min

class ParagraphPartViewHolder(
    private val binding: ContentParagraphPartBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    init {
        // Set once in the constructor, not per bind, so links in the styled text respond to taps
        // for every item this holder shows.
        binding.text.movementMethod = CustomLinkMovementMethod()
    }

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        this.managedCallback = callback
        // Rows whose part is not a ParagraphPart return here, after the callback is stored but
        // before any view is touched.
        val paragraphPart = item.contentPart as? ParagraphPart ?: return
        with(binding.text) {
            val paragraphFontSize = when (CacheContentRow.fontZoom) {
                PreferenceRepository.FontZoom.EXTRA_SMALL -> R.dimen.cache_paragraph_font_size_extra_small
                PreferenceRepository.FontZoom.SMALL -> R.dimen.cache_paragraph_font_size_small
                PreferenceRepository.FontZoom.REGULAR -> R.dimen.cache_paragraph_font_size_regular
                PreferenceRepository.FontZoom.LARGE -> R.dimen.cache_paragraph_font_size_large
                PreferenceRepository.FontZoom.EXTRA_LARGE -> R.dimen.cache_paragraph_font_size_extra_large
            }
            val paragraphMargin = when (CacheContentRow.fontZoom) {
                PreferenceRepository.FontZoom.EXTRA_SMALL -> R.dimen.cache_paragraph_margin_extra_small
                PreferenceRepository.FontZoom.SMALL -> R.dimen.cache_paragraph_margin_small
                PreferenceRepository.FontZoom.REGULAR -> R.dimen.cache_paragraph_margin_regular
                PreferenceRepository.FontZoom.LARGE -> R.dimen.cache_paragraph_margin_large
                PreferenceRepository.FontZoom.EXTRA_LARGE -> R.dimen.cache_paragraph_margin_extra_large
            }
            // The pixel size is the zoom dimension scaled by fontSize / 15. For example, a 45px
            // dimension and a fontSize of 20 give 45 * 20 / 15 = 60px, while a null fontSize keeps
            // the plain dimension.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(paragraphFontSize)
                    .times(paragraphPart.fontSize ?: DEFAULT_PARAGRAPH_SIZE)
                    .div(DEFAULT_PARAGRAPH_SIZE)
            )
            // The title color is set only when the part carries no colors of its own; otherwise no
            // color is set here.
            if (paragraphPart.colors.isNullOrEmpty()) {
                setTextColor(context.getColorCompat(com.branodex.android.feature.articledetail.R.color.title_text_color))
            }
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Top, right and left come from the part's margin or defaultMargin, converted with
                // toPx. The bottom always comes from the zoom dimension, so a part's own bottom
                // margin is never used.
                val margin = paragraphPart.margin ?: defaultMargin
                topMargin = margin.top.toPx(context)
                rightMargin = margin.right.toPx(context)
                bottomMargin = resources.getDimensionPixelSize(paragraphMargin)
                leftMargin = margin.left.toPx(context)
            }.let { this.layoutParams = it }

            // A null text is styled as an empty string, and fontBold counts as bold only when it
            // equals 1.
            setStyledText(
                paragraphPart.text ?: "",
                paragraphPart.fontBold == 1,
                paragraphPart.bold,
                paragraphPart.colors,
                paragraphPart.links
            ) { url, text ->
                managedCallback?.onLinkClick(url, text)
            }
            setPadding(paragraphPart.padding ?: defaultPadding)
            setBackground(
                paragraphPart.border,
                paragraphPart.backgroundColor?.color
            )
            onActionItemClicked { mode, item ->
                return@onActionItemClicked if (item?.itemId == android.R.id.shareText && this.isFocused) {
                    val start = selectionStart
                    val end = selectionEnd
                    // The bounds may be reversed or -1, so they are ordered and clamped at 0. A
                    // start of 8 and end of 3 shares the range 3 to 8, and both -1 shares an empty
                    // string.
                    val startIndex = max(0, min(start, end))
                    val endIndex = max(0, max(start, end))
                    val selectedText = this.text.subSequence(startIndex, endIndex)
                    managedCallback?.onWordShare(selectedText.toString())
                    mode?.finish()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Rewritten on each bind, so the link and share handlers use the latest bound callback.
     */
    var managedCallback: ArticleCacheListCallback? = null

    companion object {
        val defaultPadding = Dimension(0f, 0f, 0f, 0f)
        /**
         * Only the top, right and left values of this default are read.
         */
        val defaultMargin = Dimension(0f, 12f, 22f, 12f)
        const val DEFAULT_PARAGRAPH_SIZE = 15f
        /**
         * Inflates without attaching, so the parent only supplies layout parameters for the root
         * view.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ParagraphPartViewHolder {
            return ContentParagraphPartBinding.inflate(
                inflater, parent, false
            ).let {
                ParagraphPartViewHolder(it)
            }
        }
    }
}
