/*
 * Binds a list row that holds a mediated ad to a Google native ad layout. bindItem takes the
 * GoogleLargeAd from the row's ad stub and routes its click hook to the list callback. It then
 * fills the title, subtext and call-to-action views and registers each with the NativeAdView as
 * the asset it displays. The native ad is handed over last.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateRelatedGoogleBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RelatedAdMediateGoogleViewHolder(
    private val binding: ContentAdMediateRelatedGoogleBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /**
     * Returning true tells the base class that this holder handles clicks itself; here they go
     * through the ad's onClick hook, not a row listener.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // Rows without a mediated ad, or whose ad is not a GoogleLargeAd, return early and bind
        // nothing.
        val mediateArticleAd = item.mediateArticleAd ?: return

        // The onClick set below reports the mediated wrapper, not the inner Google ad, to the
        // callback.
        val googleAd =
            (mediateArticleAd.adStub.ad as? Ad.GoogleLargeAd)?.google ?: return

        (mediateArticleAd.adStub.ad as? Ad.GoogleLargeAd)?.onClick = {
            callback.onClick(mediateArticleAd)
        }

        with(binding) {
            val adRoot: NativeAdView = root

            // Without a body, the headline becomes the title and the advertiser the subtext
            if (googleAd.body != null) {
                // With a body, the body becomes the larger title and the headline moves down to
                // the subtext. Each branch registers the views as the assets they display.
                title.setText(googleAd.body)
                subtext.setText(googleAd.headline)
                adRoot.headlineView = subtext
                adRoot.bodyView = title
                // The holder is reused across rows, so the asset this branch does not show is set
                // to null rather than left from an earlier bind.
                adRoot.advertiserView = null
            } else {
                title.setText(googleAd.headline)
                subtext.setText(googleAd.advertiser)
                adRoot.headlineView = title
                adRoot.advertiserView = subtext
                adRoot.bodyView = null
            }

            cta.apply {
                if (googleAd.callToAction != null) {
                    show()
                    setText(googleAd.callToAction)
                    // Background and text colour are set on every bind, so the button looks the
                    // same whichever row this holder showed before.
                    background =
                        this@RelatedAdMediateGoogleViewHolder.context.getDrawableCompat(R.drawable.bg_article_detail_ad_cta_blue_small)
                    setTextColor(this@RelatedAdMediateGoogleViewHolder.context.getColorCompat(R.color.ad_detail_blue_button))
                    adRoot.callToActionView = cta
                } else {
                    // An ad without call-to-action text hides the button entirely.
                    gone()
                }
            }

            adRoot.mediaView = media
            // setNativeAd comes after every asset view is assigned, so the SDK sees the full set
            // of registered views.
            adRoot.setNativeAd(googleAd)
        }
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false, so the RecyclerView attaches it itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            RelatedAdMediateGoogleViewHolder(
                ContentAdMediateRelatedGoogleBinding.inflate(inflater, parent, false)
            )
    }
}
