/*
 * Draws a horizontal row of round character icons loaded from URLs, each overlapping the one
 * before. Each loadImage call clears this layout and rebuilds it. For every URL it adds a small
 * FrameLayout holding a background drawable with the icon centred on top. The sizes come from
 * dimension resources read lazily on first use.
 */
package com.branodex.android.feature.contentlist.view.with_ai_comment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.loadWithListener
import com.branodex.android.feature.contentlist.R

class AiCharactersImageView : FrameLayout {

    /**
     * Lazy, so each dimension is read from resources once, on the first loadImage call rather than
     * at construction.
     */
    private val iconSizeLazy = lazy { this.resources.getDimensionPixelSize(R.dimen.ai_comment_image_size) }
    private val iconBgSizeLazy = lazy { this.resources.getDimensionPixelSize(R.dimen.ai_comment_image_background) }
    private val imageStartPaddingLazy = lazy { this.resources.getDimensionPixelSize(R.dimen.ai_comment_image_padding_start) }

    private val iconBgSize: Int
        get() = iconBgSizeLazy.value
    private val iconSize: Int
        get() = iconSizeLazy.value
    private val imageStartPadding: Int
        get() = imageStartPaddingLazy.value

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun loadImage(iconUrlList: List<String>) {
        // Clearing first means repeated calls replace the icons instead of adding to them. An
        // empty list leaves the view empty.
        this.removeAllViews()
        iconUrlList.forEachIndexed { index, iconUrl ->

            val container = FrameLayout(this.context)

            // The background square uses iconBgSize and the icon uses iconSize, both centred, so
            // the background shows as a ring around the icon when it is the larger of the two.
            val iconBg = ImageView(this.context).apply {
                layoutParams = LayoutParams(iconBgSize, iconBgSize).apply {
                    gravity = Gravity.CENTER
                }
                setImageDrawable(context.getDrawableCompat(R.drawable.bg_ai_comment_image))
            }

            val charImageView = ImageView(this.context).apply {
                layoutParams = LayoutParams(iconSize, iconSize).apply {
                    gravity = Gravity.CENTER
                }
                loadWithListener(
                    url = iconUrl,
                    placeholder = R.drawable.ai_commnet_no_image,
                    radius = iconSize
                )
            }

            // Adding the background first puts it behind the icon image.
            container.addView(iconBg)
            container.addView(charImageView)

            // Icons after the first overlap the previous one by the start padding
            val layoutParams = FrameLayout.LayoutParams(iconBgSize, iconBgSize).apply {
                // E.g. with a 40px background and 8px padding, index 1 starts at 32px and index 2
                // at 64px.
                marginStart = if (index != 0) {
                    (iconBgSize - imageStartPadding) * index
                } else {
                    // The first icon sits flush at the start.
                    0
                }
            }
            container.layoutParams = layoutParams

            // FrameLayout draws later children over earlier ones, so each icon's container covers
            // the overlapped edge of the previous icon.
            this.addView(container)
        }
    }
}
