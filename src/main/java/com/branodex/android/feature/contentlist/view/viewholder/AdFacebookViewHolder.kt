/*
 * Binds a large native ad row in the content list. bindItem acts only when the row is a WithAdStub
 * whose ad is an Ad.FacebookLargeAd. It fills three texts from that ad's fan object, rebuilds the
 * ad options icon, and registers the row's views for the ad's interaction handling. Ad clicks are
 * then routed back to the list callback.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlin.collections.listOf

/**
 * Icon size passed to the AdOptionsView constructor below.
 */
private const val ADOPTIONS_SIZE = 24

class AdFacebookViewHolder(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            AdFacebookViewHolder(inflater.inflate(R.layout.contentrow_ad_facebook, parent, false))
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)

        (item as? ContentListRow.WithAdStub)?.adStub?.ad?.let {
            if (it is Ad.FacebookLargeAd) {
                // 以前にバインドされたViewの登録を解除して、新しいViewを登録する。
                it.fan.unregisterView()
                it.fan.unregisterView()

                val titleTextView = itemView.findViewById<TextView>(R.id.title)
                titleTextView.text = it.fan.advertiserName
                val subtextTextView = itemView.findViewById<TextView>(R.id.subtext)
                subtextTextView.text = it.fan.adBodyText
                val ctaTextView = itemView.findViewById<TextView>(R.id.cta)
                ctaTextView.text = it.fan.adCallToAction

                // A new options view is made on each bind. The container is emptied first, so
                // rebinding a recycled holder leaves only one options view inside it.
                val adOptionsView = AdOptionsView(
                    itemView.context,
                    it.fan,
                    itemView.findViewById<NativeAdLayout>(R.id.adView),
                    AdOptionsView.Orientation.HORIZONTAL,
                    ADOPTIONS_SIZE
                ).apply {
                    setSingleIcon(true)
                }
                val adChoiceContainer = itemView.findViewById<FrameLayout>(R.id.adChoiceContainer)
                adChoiceContainer.removeAllViews()
                adChoiceContainer.addView(adOptionsView)

                // itemView is the ad view and the image also serves as the media view. These five
                // views are the ones handed over as clickable.
                it.fan.registerViewForInteraction(
                    itemView,
                    itemView.findViewById<MediaView>(R.id.image),
                    listOf(
                        itemView.findViewById<MediaView>(R.id.image),
                        itemView.findViewById<TextView>(R.id.adLabel),
                        titleTextView,
                        subtextTextView,
                        ctaTextView
                    )
                )
                // This is replaced on every bind so the handler refers to this row and callback.
                // adapterPosition is read at click time, which gives the row's current position.
                it.onClick = {
                    callback.onClickContent(item, adapterPosition)
                }
            }
        }
    }

    /**
     * Returns true because bindItem handles clicks itself through the ad's onClick.
     */
    override fun willOverrideClickListener(): Boolean = true
}
