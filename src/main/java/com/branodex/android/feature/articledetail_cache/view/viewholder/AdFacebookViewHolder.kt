/*
 * Shows the first Facebook native ad of a cache list row in the content_ad_facebook layout.
 * bindItem gets the row's adRow, its first ad and that ad's Facebook native ad, and returns early
 * if any of them is missing. When all three exist, it sends the ad's clicks to the list callback,
 * rebuilds the ad choices icon, fills the text views and registers the media, text and button
 * views with the Facebook SDK.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.ads.AdOptionsView
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.content_ad_facebook.view.*

class AdFacebookViewHolder(itemView: View) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdFacebookViewHolder {
            // The view is inflated with its parent's layout params but not attached, so the caller
            // still adds it to the list.
            val view = inflater.inflate(R.layout.content_ad_facebook, parent, false)
            return AdFacebookViewHolder(view)
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val adRow = item.adRow ?: return
        val ad = adRow.ads.firstOrNull() ?: return
        val facebookNativeAd = ad.getFacebookNativeAd() ?: return

        // 広告クリック時に callback を呼ぶ
        ad.onClick = {
            callback.onClick(ad, adRow)
        }

        // Add the Ad Choices icon
        facebookNativeAd.unregisterView()
        // A recycled holder may still hold the views and icon of an earlier ad. The SDK
        // registration is dropped just above and the old icon is removed here, so icons don't pile
        // up on each rebind.
        itemView.adChoiceContainer.removeAllViews()
        // The icon is anchored to adView, the layout's native ad container, and laid out
        // horizontally.
        val adChoicesView = AdOptionsView(
            itemView.context, facebookNativeAd, itemView.adView, AdOptionsView.Orientation.HORIZONTAL, 24)
        itemView.adChoiceContainer.addView(adChoicesView)

        itemView.nativeTitleTextView.text = facebookNativeAd.advertiserName
        itemView.nativeAdBodyTextView.text = facebookNativeAd.adBodyText
        itemView.nativeActionButton.text = facebookNativeAd.adCallToAction
        itemView.nativeActionButton.text = facebookNativeAd.adCallToAction

        // Register the media, texts and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = mutableListOf()
        clickableViews.let {
            it.add(itemView.mediaView)
            it.add(itemView.nativeTitleTextView)
            it.add(itemView.nativeAdBodyTextView)
            it.add(itemView.nativeActionButton)
            it.add(itemView.adTextView)
        }
        // itemView is the tracked container and mediaView shows the creative. Only the views in
        // clickableViews are handed to the SDK as click targets.
        facebookNativeAd.registerViewForInteraction(itemView, itemView.mediaView, clickableViews)
    }
}
