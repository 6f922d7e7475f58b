/*
 * Binds a content-list row that carries an AdGeneration native ad into its row layout. The icon
 * and main image are shown or hidden, and the title and sponsor label are filled in. Clicks on the
 * information mark and on the ad's views are sent to the callback. Any other row type or ad kind
 * skips every view update after the base binding.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener
import kotlinx.android.synthetic.main.contentrow_video_ad_adgeneration.view.*

class VideoAdAdGenerationViewHolder(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        (item as? ContentListRow.VideoAdStubRow)?.adStub?.ad?.let {
            it as? Ad.AdgenerationAd
        }?.adg?.let { adg ->
            with(itemView) {
                // Both branches set visibility, so a reused holder never keeps the icon state from
                // an earlier row.
                if (adg.iconImage != null) {
                    authorIcon.show()
                    authorIcon.load(adg.iconImage.url, R.drawable.no_image, ScaleType.FitCenter)
                } else {
                    authorIcon.gone()
                }
                title.text = adg.title?.text ?: ""
                // A missing title becomes empty text, and a missing sponsor value falls back to
                // the literal "Sponsored" label.
                subtitle.text = adg.sponsored?.value ?: "Sponsored"

                val mainImage = adg.mainImage
                if (mainImage != null) {
                    image.show()
                    image.load(mainImage.url, scaleType = ScaleType.FitCenter)
                } else {
                    image.gone()
                }

                iMark.setOnClickListener {
                    // The opt-out URL is passed as a lambda, so the ADGInformationIconView is only
                    // built if the callback calls it.
                    callback.onAdGenerationIMarkClick(adg) {
                        ADGInformationIconView(context, adg).optOutUrl
                    }
                }

                // Each of these four views gets its own SDK click listener, and all of them report
                // the same row. adapterPosition is read when the click happens, not at bind time.
                val clickableViews = listOf(authorIcon, title, subtitle, image)
                clickableViews.forEach { view ->
                    adg.setClickEvent(
                        context, view,
                        object : ADGNativeAdOnClickListener() {
                            override fun onClickAd() {
                                callback.onClickContent(item, adapterPosition)
                            }
                        }
                    )
                }
            }
        }
    }

    // Returns true, which matches bindItem attaching its own click listeners to the ad views.
    override fun willOverrideClickListener() = true

    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches item views itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): VideoAdAdGenerationViewHolder {
            return VideoAdAdGenerationViewHolder(
                inflater.inflate(
                    R.layout.contentrow_video_ad_adgeneration,
                    parent,
                    false
                )
            )
        }
    }
}
