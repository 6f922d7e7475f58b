/*
 * Fills a row whose ad is an AdGeneration native ad from its ADGNativeAd and wires clicks. The
 * information mark gets AdGenerationIMarkClickListener. Icon, title, subtitle and image are
 * registered through setClickEvent, whose onClickAd callback calls the presenter's onClickItem
 * with the row and its position. Rows with another ad type, or a null adg, keep only the base
 * binding.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener
import kotlinx.android.synthetic.main.listrow_video_ad_adgeneration.view.*

internal class VideoAdAdGenerationViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    // Answers true, where VideoDividerViewHolder defers to the base; bindItem attaches listeners
    // to individual views instead.
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        (item.adStub?.ad as? Ad.AdgenerationAd)?.apply {
            adg?.let { adgNative ->
                itemView.also { view ->
                    if (null == adgNative.iconImage) {
                        view.authorIcon.gone()
                    } else {
                        view.authorIcon.visibility = View.VISIBLE
                        view.authorIcon.load(adgNative.iconImage.url, R.drawable.no_image, scaleType = ScaleType.FitCenter)
                    }
                    view.title.text = adgNative.title?.text ?: ""
                    // A missing title becomes an empty string and a missing sponsored label the
                    // literal "Sponsored".
                    view.subtitle.text = adgNative.sponsored?.value ?: "Sponsored"
                    view.image.load(adgNative.mainImage?.url, scaleType = ScaleType.FitCenter)
                    view.iMark.setOnClickListener(AdGenerationIMarkClickListener(view, adgNative, item, position))
                    // The information mark is left out of this list, so tapping it reaches only
                    // its own listener and never onClickItem.
                    listOf(view.authorIcon, view.title, view.subtitle, view.image).forEach {
                        adgNative.setClickEvent(view.context, it, object : ADGNativeAdOnClickListener() {
                            override fun onClickAd() = item.articleListPresenter.onClickItem(PositionedItem(item, position))
                        })
                    }
                }
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, viewGroup: ViewGroup): VideoAdAdGenerationViewHolder {
            val view: View = inflater.inflate(R.layout.listrow_video_ad_adgeneration, viewGroup, false)
            return VideoAdAdGenerationViewHolder(view)
        }
    }
}
