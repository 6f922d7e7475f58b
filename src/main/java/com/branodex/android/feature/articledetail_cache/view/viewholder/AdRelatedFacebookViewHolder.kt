/*
 * Binds the first ad of a row when that ad carries a Facebook banner ad. It first routes the ad's
 * click action to the callback and resets views that may still hold state from an earlier binding.
 * It then fills in the text fields and adds a fresh ad-options icon. Last, it registers the item
 * with the SDK, which handles the icon image and the clicks.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdRelatedFacebookViewHolder(
    itemView: View
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    /**
     * Returns true because clicks are handled through the Facebook SDK registration and the ad's
     * own click action.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)

        val adRow = item.adRow ?: return
        // Only the first ad is used, and a missing ad or banner leaves the view untouched.
        adRow.ads.firstOrNull()?.let { ad ->
            ad.facebookBannerAd?.let { bannerAd ->
                ad.setOnClick(AdClickAction(callback, ad, adRow))

                itemView.apply {
                    // Clears the icon left by a previous binding, because the icon view is passed
                    // to registerViewForInteraction further below.
                    findViewById<ImageView>(R.id.image).setImageResource(0)
                    // Unregisters the banner ad before it is registered again at the end of this
                    // block.
                    bannerAd.unregisterView()
                    findViewById<TextView>(R.id.title).text = bannerAd.advertiserName
                    findViewById<TextView>(R.id.domain).text = bannerAd.adBodyText

                    // Wraps the call-to-action text in an underline span that covers its full
                    // length.
                    findViewById<TextView>(R.id.ctr).text = SpannableString(bannerAd.adCallToAction).also {
                        it.setSpan(UnderlineSpan(), 0, it.length, 0)
                    }

                    // Removes the earlier ad-options view, so rebinding does not stack several of
                    // them in the container.
                    findViewById<FrameLayout>(R.id.adChoiceContainer).removeAllViews()
                    findViewById<FrameLayout>(R.id.adChoiceContainer).addView(
                        AdOptionsView(context, bannerAd, findViewById<NativeAdLayout>(R.id.adView), AdOptionsView.Orientation.HORIZONTAL, 24).apply { setSingleIcon(true) }
                    )

                    // Registers itemView as the ad view, the image as the icon view, and the
                    // image, title, domain and call-to-action views as clickable.
                    bannerAd.registerViewForInteraction(
                        itemView,
                        findViewById<ImageView>(R.id.image),
                        listOf(
                            findViewById<ImageView>(R.id.image),
                            findViewById<TextView>(R.id.title),
                            findViewById<TextView>(R.id.domain),
                            findViewById<TextView>(R.id.ctr)
                        )
                    )
                }
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdRelatedFacebookViewHolder {
            val item = inflater.inflate(R.layout.content_ad_related_article_facebook, parent, false)
            return AdRelatedFacebookViewHolder(item)
        }
    }
}
