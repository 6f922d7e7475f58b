/*
 * Shows a native Facebook banner ad in a video article's content list. Each bind takes the row's
 * first ad, detaches it from earlier views, rebuilds the ad-choices icon, fills the advertiser,
 * body and call-to-action texts, then registers the item view with the ad SDK. Ad taps also reach
 * the content callback along with the row.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_video.ArticleVideoContract
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdFacebookViewHolder(itemView: View) :
    BaseCallbackViewHolder<VideoContentRow, ArticleVideoContract.ContentCallback>(itemView) {

    /**
     * The underline is OR-ed in so other paint flags stay set, and it only needs doing once
     * because the flag stays on the view across rebinds.
     */
    init {
        itemView.findViewById<TextView>(R.id.cta).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: VideoContentRow, position: Int, callback: ArticleVideoContract.ContentCallback) {
        super.bindItem(item, position, callback)
        // Binding is skipped in three cases: the row has no ad row, the ad list is empty, or the
        // first ad has no Facebook banner.
        item.articleAdRow?.let { adRow ->
            adRow.ads.firstOrNull()?.let { ad ->
                ad.facebookBannerAd?.let { facebookBannerAd ->
                    itemView.run {
                        // Drops this ad's earlier view registration so the registration below
                        // starts fresh on a recycled holder.
                        facebookBannerAd.unregisterView()

                        // Resource id 0 clears the image left from a previous bind.
                        findViewById<ImageView>(R.id.mediaView).setImageResource(0)
                        // Emptied first so repeated binds do not stack ad-choices icons.
                        findViewById<FrameLayout>(R.id.adChoiceContainer).removeAllViews()
                        findViewById<FrameLayout>(R.id.adChoiceContainer).addView(
                            AdOptionsView(
                                context,
                                facebookBannerAd,
                                findViewById<NativeAdLayout>(R.id.adView),
                                AdOptionsView.Orientation.HORIZONTAL,
                                24
                            ).apply {
                                setSingleIcon(true)
                            }
                        )
                        findViewById<TextView>(R.id.title).run {
                            text = facebookBannerAd.advertiserName
                        }
                        findViewById<TextView>(R.id.subtitle).run {
                            text = facebookBannerAd.adBodyText
                        }
                        findViewById<TextView>(R.id.cta).run {
                            text = facebookBannerAd.adCallToAction
                        }

                        // The root is the ad container, the media view takes the creative, and
                        // only the five listed views respond to ad clicks.
                        facebookBannerAd.registerViewForInteraction(
                            this,
                            findViewById<ImageView>(R.id.mediaView),
                            listOf<View>(
                                findViewById<ImageView>(R.id.mediaView),
                                findViewById<TextView>(R.id.title),
                                findViewById<TextView>(R.id.subtitle),
                                findViewById<TextView>(R.id.sponsored),
                                findViewById<TextView>(R.id.cta)
                            )
                        )
                        ad.setOnClick {
                            callback.onClick(ad, adRow)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false, so the parent only supplies layout params and the caller adds the
         * view.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdFacebookViewHolder {
            return AdFacebookViewHolder(inflater.inflate(R.layout.video_ad_facebook, parent, false))
        }
    }
}
