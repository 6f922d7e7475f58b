/*
 * Binds a content-list row that carries a Google native ad into a NativeAdView layout. Ad clicks
 * are routed to the callback through the ad wrapper's onClick. Text, call-to-action and icon views
 * are filled in, and each one present is registered in its NativeAdView asset slot. setNativeAd
 * comes last, after every slot has been assigned.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.nativead.NativeAdView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.contentrow_video_ad_google.view.*

class VideoAdGoogleViewHolder(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        (item as? ContentListRow.VideoAdStubRow)?.adStub?.ad?.let {
            it as? Ad.GoogleAd
        }?.google?.let { google ->
            (item as? ContentListRow.VideoAdStubRow)?.adStub?.ad?.let {
                it as? Ad.GoogleAd
            }?.onClick = {
                callback.onClickContent(item, adapterPosition)
            }
            with(itemView) {
                // The layout root must be a NativeAdView; any other root throws
                // ClassCastException here.
                val view = this as NativeAdView
                // When there is no body, the body text is cleared and bodyView is not registered
                // in this bind.
                if (google.body != null) {
                    body.text = google.body
                    subtext.text = google.advertiser
                    title.text = google.headline
                    view.bodyView = body
                    view.headlineView = title
                    view.advertiserView = subtext
                } else {
                    title.text = google.headline
                    subtext.text = google.advertiser
                    body.text = ""
                    view.headlineView = title
                    view.advertiserView = subtext
                }
                // callToActionView is only assigned when a call to action exists. Otherwise the
                // button is hidden.
                if (google.callToAction != null) {
                    cta.show()
                    cta.text = google.callToAction
                    view.callToActionView = cta
                } else {
                    cta.gone()
                }
                if (google.icon != null) {
                    authorIcon.show()
                    authorIcon.setImageDrawable(google.icon.drawable)
                    view.iconView = authorIcon
                } else {
                    authorIcon.gone()
                }
                // The image view always becomes the media view, whatever the ad contains.
                // setNativeAd runs after all asset views are set, so the SDK sees every registered
                // view.
                view.mediaView = image
                view.setNativeAd(google)
            }
        }
    }

    // Returns true, which matches the click routing set up through the ad wrapper in bindItem.
    override fun willOverrideClickListener() = true

    companion object {
        /**
         * Inflates without attaching to the parent, and the layout root has to be a NativeAdView
         * for bindItem's cast to succeed.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): VideoAdGoogleViewHolder {
            return VideoAdGoogleViewHolder(
                inflater.inflate(
                    R.layout.contentrow_video_ad_google,
                    parent,
                    false
                )
            )
        }
    }
}
