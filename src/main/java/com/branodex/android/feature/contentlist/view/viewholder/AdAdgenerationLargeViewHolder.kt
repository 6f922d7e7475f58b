/*
 * Binds a content-list row that carries an AdGeneration native ad into the larger ad layout.
 * bindItem returns early unless the row is a WithAdStub whose stub holds an Ad.AdgenerationLargeAd
 * with a non-null adg. Otherwise it fills the title and sponsor text, may insert a media view, and
 * passes clicks through the SDK to the list callback. The media view is kept in mediaView so that
 * onRecycled can destroy it and empty the container before the holder is reused.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.contentlist.databinding.ContentrowAdAdgenerationLaregeBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGMediaView
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener

/**
 * 大きい方の広告枠を表現したViewHolderです
 */
class AdAdgenerationLargeViewHolder(
    private val binding: ContentrowAdAdgenerationLaregeBinding,
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    /**
     * Media view from the last bind; null when the ad had no loadable media or after recycling.
     */
    private var mediaView: ADGMediaView? = null

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        val model = item as? ContentListRow.WithAdStub ?: return
        val ad = model.adStub?.ad as? Ad.AdgenerationLargeAd ?: return
        val adgAdLarge = ad.adg ?: return

        with(binding) {
            // media
            if (adgAdLarge.canLoadMedia()) {
                // Each bind adds a new view, so the container depends on onRecycled to remove the
                // previous one first.
                val view = ADGMediaView(context)
                view.setAdgNativeAd(adgAdLarge)
                adgContainer.addView(
                    view,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                view.load()
                mediaView = view
            }

            // label
            title.text = adgAdLarge.title?.text ?: ""

            // sponsored
            subtext.text = adgAdLarge.sponsored?.value ?: "Sponsored"

            // The opt-out URL is passed as a lambda, so the information icon view is built only if
            // the callback calls it.
            iMark.setOnClickListener {
                callback.onAdGenerationIMarkClick(adgAdLarge) {
                    ADGInformationIconView(context, adgAdLarge).optOutUrl
                }
            }
            // click
            val clickListTarget = arrayOf(
                adgContainer,
                adLabel,
                title,
                subtext,
            )

            // Registers each view with the SDK. The listener forwards the row and the adapter
            // position read at click time, not the bound position.
            clickListTarget.forEach {
                adgAdLarge.setClickEvent(context, it, object : ADGNativeAdOnClickListener() {
                    override fun onClickAd() {
                        callback.onClickContent(item, adapterPosition)
                    }
                })
            }
        }
    }

    /**
     * Destroys the media view before dropping the reference and clearing the container, so its
     * loaded content is released and not left attached.
     */
    override fun onRecycled() {
        super.onRecycled()
        mediaView?.destroy()
        mediaView = null
        binding.adgContainer.removeAllViews()
    }

    /**
     * True because bindItem installs its own click handling on the ad views.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ) = AdAdgenerationLargeViewHolder(
            ContentrowAdAdgenerationLaregeBinding.inflate(inflater, parent, false),
        )
    }
}
