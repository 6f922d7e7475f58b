/*
 * Styles one link part of a cached article as a text row. Text size is the part's font size times
 * the row's text zoom, and boldness and colour come from the part. When the part carries an ad
 * button, the text becomes a boxed button with its own alignment, the same border on all four
 * sides, a pressed colour, a view margin and fixed vertical padding. Otherwise the text starts at
 * the left, the part's margin and padding both go into padding, and any view margin is cleared.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.entity.cachedarticle.common.Border
import com.branodex.android.entity.cachedarticle.common.Dimension
import com.branodex.android.entity.cachedarticle.contentpart.LinkPart
import com.branodex.android.extension.getColorCompat
import com.branodex.android.feature.articledetail.databinding.ContentLinkPartBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.setBackground
import com.branodex.android.feature.articledetail_cache.view.setMargin
import com.branodex.android.feature.articledetail_cache.view.setPadding
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class LinkPartViewHolder(
    private val binding: ContentLinkPartBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val linkPart = item.contentPart as? LinkPart ?: return
        binding.text.apply {
            // textSize is in sp, so a font size of 16 at zoom 1.5 shows at 24sp.
            textSize = linkPart.fontSize * item.textZoom
            text = linkPart.text
            // A missing fontBold counts as 0. Only the value 1 gives bold; any other value is
            // regular.
            typeface = when (linkPart.fontBold ?: 0) {
                1 -> Typeface.DEFAULT_BOLD
                else -> Typeface.DEFAULT
            }
            // Without a link colour, the app accent colour is used.
            setTextColor(linkPart.linkColor?.color ?: context.getColorCompat(R.color.accent))
            val adButton = linkPart.adButton
            if (adButton != null) {
                gravity = when (adButton.textAlign) {
                    LinkPart.Alignment.LEFT -> Gravity.START
                    LinkPart.Alignment.CENTER -> Gravity.CENTER
                    LinkPart.Alignment.RIGHT -> Gravity.END
                }
                // One border per side, all with the ad button's colour and width, so the button is
                // boxed evenly.
                val borders = arrayOf(
                    Border.Position.TOP,
                    Border.Position.RIGHT,
                    Border.Position.BOTTOM,
                    Border.Position.LEFT
                ).map {
                    Border(
                        position = it,
                        color = adButton.borderColor,
                        width = adButton.borderWidth
                    )
                }.toTypedArray()
                // Only the ad button path passes a pressed background colour.
                setBackground(
                    border = borders,
                    backgroundColor = linkPart.backgroundColor?.color,
                    pressedBackgroundColor = linkPart.backgroundActiveColor?.color
                )
            } else {
                setBackground(
                    border = linkPart.border,
                    backgroundColor = linkPart.backgroundColor?.color
                )
                gravity = Gravity.START
                // For a part without a border, this replaces the background set just above, so
                // borderless links use the list row drawable instead.
                if (linkPart.border == null) setBackgroundResource(R.drawable.listrow_article)
            }
            // With an ad button, the margin stays outside the background as a view margin, and
            // padding is fixed at 8 top and bottom.
            linkPart.adButton?.let {
                setMargin(linkPart.margin ?: defaultMargin)
                setPadding(adPadding)
            }
                ?: setPadding(
                    (linkPart.margin ?: defaultMargin).merge(
                        linkPart.padding ?: defaultPadding
                    )
                ).also {
                    // Without an ad button, margin and padding are merged into padding so the
                    // background covers them. Any view margin left over from an earlier ad button
                    // bind is reset here.
                    setMargin(Dimension.empty)
                }
        }
    }

    companion object {
        /**
         * Applied as a view margin for ad buttons and merged into padding otherwise.
         */
        val defaultMargin = Dimension(
            top = 0f,
            right = 12f,
            bottom = 0f,
            left = 12f
        )

        val defaultPadding = Dimension(
            top = 8f,
            right = 0f,
            bottom = 8f,
            left = 0f
        )

        val adPadding = Dimension(
            top = 8f,
            right = 0f,
            bottom = 8f,
            left = 0f
        )

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): LinkPartViewHolder {
            return ContentLinkPartBinding
                .inflate(inflater, parent, false)
                .run(::LinkPartViewHolder)
        }
    }
}
