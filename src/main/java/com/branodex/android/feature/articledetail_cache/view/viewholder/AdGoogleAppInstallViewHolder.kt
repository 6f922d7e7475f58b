/*
 * Shows the first Google app install native ad of a cache list row in the
 * content_ad_google_app_install layout. bindItem stops early if the row has no adRow or no ads, or
 * if the first ad is not a Google app install ad. Otherwise it sets the click callback and fills
 * the headline, body and action texts. It then tells appInstallView which child view holds each
 * asset, sizes the media view to the ad's content and only after that hands the ad to
 * appInstallView.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.content_ad_google_app_install.view.*

class AdGoogleAppInstallViewHolder(itemView: View) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdGoogleAppInstallViewHolder {
            val view = inflater.inflate(R.layout.content_ad_google_app_install, parent, false)
            return AdGoogleAppInstallViewHolder(view)
        }
    }

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val adRow = item.adRow ?: return
        val ad = adRow.ads.firstOrNull() ?: return
        val googleAppInstallAd = ad.getGoogleAppInstallAd() ?: return

        // 広告クリック時に callback を呼ぶ
        ad.onClick = {
            callback.onClick(ad, adRow)
        }
        // with(itemView) makes the synthetic view names below refer to this row's inflated layout.
        with(itemView) {
            nativeTitleTextView.text = googleAppInstallAd.headline
            nativeAdBodyTextView.text = googleAppInstallAd.body
            nativeActionButton.text = googleAppInstallAd.callToAction
            appInstallView.headlineView = nativeTitleTextView
            appInstallView.bodyView = nativeAdBodyTextView
            appInstallView.callToActionView = nativeActionButton
            // The media view's ConstraintLayout ratio is set next. A video with aspect ratio 1.5
            // gives "1.5:1". If there is no video, or its ratio is 0, a first image of 1200 by 628
            // pixels gives "1200:628". If the layout params are of another type, the ratio is left
            // unchanged.
            appInstallView.mediaView = mediaView

            // 動画広告の場合は動画サイズ、動画広告の要素がない場合は画像サイズに合わせる
            if (googleAppInstallAd.videoController.hasVideoContent() && googleAppInstallAd.videoController.aspectRatio != 0F) {
                (appInstallView.mediaView.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                    "${googleAppInstallAd.videoController.aspectRatio}:1"
            } else googleAppInstallAd.images.firstOrNull()?.let {
                (appInstallView.mediaView.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                    "${it.drawable.intrinsicWidth}:${it.drawable.intrinsicHeight}"
            }
            // This call comes after every asset view and the media ratio are set, so the ad is
            // given a fully configured layout.
            appInstallView.setNativeAd(googleAppInstallAd)
        }
    }
}
