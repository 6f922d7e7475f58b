/*
 * Renders one mediated article ad as a carousel card. Construction fixes the title and body
 * heights to three and four line heights. bindItem fills the image, texts and button label from
 * the inner Branodex article ad, and a tap anywhere on the card reports the item to the list
 * callback. The adapter creates cards through getInstance.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateCarouselNormalBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class CarouselAdMediateNormalViewHolder(
        private val binding: ContentAdMediateCarouselNormalBinding
) : BaseCallbackViewHolder<MediateArticleAd, ArticleCacheListCallback>(binding.root) {
    init {
        // Heights are set once, from the paint's font metrics rather than the bound text, so every
        // card keeps the same layout whatever its title length.
        applyMaxLinesHeight(binding.titleText, 3)
        applyMaxLinesHeight(binding.contentText, 4)
    }

    override fun bindItem(
            item: MediateArticleAd,
            position: Int,
            callback: ArticleCacheListCallback
    ) {
        // The base call comes before the ad check, so every item gets the base binding.
        super.bindItem(item, position, callback)

        // Any other ad type stops here after the base binding.
        val ad = (item.adStub.ad as? Ad.BranodexArticleAd)?.ad ?: return

        binding.bigImage.load(ad.bigImage)
        binding.titleText.text = ad.title
        binding.contentText.text = ad.content
        binding.prSponsorText.text = ad.prSponsorText
        binding.prTypeText.text = ad.prTypeText
        // The label follows where the ad opens: the market label if it opens in a browser,
        // otherwise the big cached-article label.
        binding.adButton.setText(
                if (ad.openWithBrowser()) {
                    R.string.ad_button_market
                } else {
                    R.string.cached_article_ad_label_button_big
                }
        )

        // The listener is replaced on each bind, so a recycled card reports its current item and
        // callback.
        binding.root.setOnClickListener { view -> onRootClick(callback, item, view) }
    }

    private fun onRootClick(
            callback: ArticleCacheListCallback,
            item: MediateArticleAd,
            view: View
    ) {
        callback.onClick(item)
    }

    /**
     * 内容からテキストのmaxLines設定の高さを計算します.
     *
     * @param textView テキスト
     * @param line 表示したい行数
     */
    private fun applyMaxLinesHeight(
            textView: TextView,
            @androidx.annotation.IntRange(from = 1) line: Int
    ) {
        val params = textView.layoutParams
        // For example, if bottom minus top is 20 px, three lines give (20 * 1.1 * 3).toInt() = 66
        // px, with the fraction truncated.
        val fontMetrics = textView.paint.fontMetrics
        // バッファを持たせるためにlineHeightに少しバッファを持たせておく
        params.height = ((fontMetrics.bottom - fontMetrics.top) * 1.1f * line).toInt()
    }

    /**
     * Returns true, matching bindItem, which installs its own root click listener.
     */
    override fun willOverrideClickListener() = true

    companion object {
        fun getInstance(
                inflater: LayoutInflater,
                parent: ViewGroup
        ): CarouselAdMediateNormalViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself, while parent still
            // lets the root's layout params be resolved.
            val binding = ContentAdMediateCarouselNormalBinding.inflate(inflater, parent, false)
            return CarouselAdMediateNormalViewHolder(binding)
        }
    }
}
