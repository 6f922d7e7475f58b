/*
 * Binds one TitlePart of a cached article to a single TextView. getInstance inflates the layout
 * unattached, and the constructor sets the link movement method once. Each bindItem call then
 * sizes the text from the shared CacheContentRow.fontZoom and the part's own fontSize. It then
 * applies color, margins, bold, styled spans, background and padding, and sends link taps to the
 * callback.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.cachedarticle.common.Dimension
import com.branodex.android.entity.cachedarticle.contentpart.TitlePart
import com.branodex.android.extension.getColorCompat
import com.branodex.android.feature.articledetail.databinding.ContentTitlePartBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.setBackground
import com.branodex.android.feature.articledetail_cache.view.setFontBold
import com.branodex.android.feature.articledetail_cache.view.setPadding
import com.branodex.android.feature.articledetail_cache.view.setStyledText
import com.branodex.android.feature.articledetail_cache.view.toPx
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.CustomLinkMovementMethod
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class TitlePartViewHolder(
    private val binding: ContentTitlePartBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(
    binding.root
) {
    companion object {
        /**
         * Reference size that a part's fontSize is divided by, so a part whose fontSize equals it
         * gets exactly the zoom-level dimension.
         */
        const val DEFAULT_TITLE_SIZE = 16F
        val defaultMargin = Dimension(0f, 12f, 20f, 12f)

        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TitlePartViewHolder {
            val binding = ContentTitlePartBinding.inflate(inflater, parent, false)
            return TitlePartViewHolder(binding)
        }
    }

    init {
        // Set once per holder rather than on every bind, so link spans added by setStyledText stay
        // clickable after the holder is recycled.
        binding.text.movementMethod = CustomLinkMovementMethod()
    }

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        // A row whose content part is not a TitlePart ends the bind here, after the base bind, and
        // its views keep whatever they showed before.
        val model = item.contentPart as? TitlePart ?: return

        binding.text.apply {

            val subTitleFontSize = when (CacheContentRow.fontZoom) {
                PreferenceRepository.FontZoom.EXTRA_SMALL -> {
                    R.dimen.cache_sub_title_font_size_extra_small
                }
                PreferenceRepository.FontZoom.SMALL -> {
                    R.dimen.cache_sub_title_font_size_small
                }
                PreferenceRepository.FontZoom.REGULAR -> {
                    R.dimen.cache_sub_title_font_size_regular
                }
                PreferenceRepository.FontZoom.LARGE -> {
                    R.dimen.cache_sub_title_font_size_large
                }
                PreferenceRepository.FontZoom.EXTRA_LARGE -> {
                    R.dimen.cache_sub_title_font_size_extra_large
                }
            }
            // getDimension returns pixels, which are scaled by the part's size relative to 16: a
            // part fontSize of 24 yields 1.5 times the zoom dimension, and 8 yields half.
            val fontSize = (resources.getDimension(subTitleFontSize) * model.fontSize / DEFAULT_TITLE_SIZE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            // Only the default color is set here. When color ranges exist, the base color is left
            // untouched and the ranges are passed to setStyledText below.
            if (model.colors.isNullOrEmpty()) {
                setTextColor(context.getColorCompat(com.branodex.android.feature.articledetail.R.color.title_text_color))
            }

            val margin = model.margin ?: defaultMargin
            // The cast assumes the parent supplies MarginLayoutParams and throws otherwise. Only
            // the top, right and left margins are written, each converted from the Dimension with
            // toPx.
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = margin.top.toPx(context)
            layoutParams.rightMargin = margin.right.toPx(context)
            layoutParams.leftMargin = margin.left.toPx(context)

            this.layoutParams = layoutParams
        }

        binding.text.setFontBold(model.fontBold == 1)
        // Only a fontBold value of 1 counts as bold, for both the whole view and the styled text.
        // A null text is bound as an empty string.
        binding.text.setStyledText(
            model.text ?: "",
            model.fontBold == 1,
            model.bold,
            model.colors,
            model.links,
            callback::onLinkClick
        )

        binding.text.setBackground(model.border, model.backgroundColor?.color)
        binding.text.setPadding(model.padding)
    }
}
