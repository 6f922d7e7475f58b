/*
 * Binds a content-list row that carries an AdGeneration native ad into the smaller ad layout,
 * using a static image in place of a media view. bindItem returns early unless the row is a
 * WithAdStub whose stub holds an Ad.AdgenerationLargeAd with a non-null adg. It then sets the
 * image, title and sponsor text and hands clicks to the SDK, which reports them back through the
 * list callback. No view is created that needs releasing, so no recycle hook is overridden.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowAdAdgenerationBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener

/**
 * 小さい方の広告枠を表現したViewHolderです
 */
class AdAdgenerationViewHolder(
    private val binding: ContentrowAdAdgenerationBinding,
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        val model = item as? ContentListRow.WithAdStub ?: return
        val ad = model.adStub?.ad as? Ad.AdgenerationLargeAd ?: return
        val adgAdSmall = ad.adg ?: return

        with(binding) {
            // image
            val imageView = image
            // Visibility is set in both branches because a reused holder would otherwise keep the
            // state from its previous row.
            if (adgAdSmall.iconImage != null) {
                imageView.show()
                val url = adgAdSmall.mainImage?.url
                if (url != null) {
                    image.load(url, scaleType = ScaleType.FitCenter)
                }
            } else {
                imageView.gone()
            }

            // label
            title.text = adgAdSmall.title?.text ?: ""

            // sponsored
            subtext.text = adgAdSmall.sponsored?.value ?: "Sponsored"

            // The opt-out URL is supplied lazily, so the information icon view is built only if
            // the callback calls the lambda.
            iMark.setOnClickListener {
                callback.onAdGenerationIMarkClick(adgAdSmall) {
                    ADGInformationIconView(context, adgAdSmall).optOutUrl
                }
            }
            // click
            val clickListTarget = arrayOf(
                image,
                adLabel,
                title,
                subtext,
            )

            // Each listed view is registered with the SDK, so a tap on any of them counts as an ad
            // click. The click is forwarded with the adapter position current at that moment.
            clickListTarget.forEach {
                adgAdSmall.setClickEvent(context, it, object : ADGNativeAdOnClickListener() {
                    override fun onClickAd() {
                        callback.onClickContent(item, adapterPosition)
                    }
                })
            }
        }
    }

    /**
     * True because bindItem wires clicks to each view itself.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ) = AdAdgenerationViewHolder(
            ContentrowAdAdgenerationBinding.inflate(inflater, parent, false),
        )
    }
}
