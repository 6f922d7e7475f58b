/*
 * Binds an AdGeneration native ad row in the article list and routes its clicks. Taps on the
 * image, label, title and subtext go through the ad's own click registration, whose callback
 * reports the row to the presenter as an ordinary item click. The mark view instead gets an
 * IMarkClickListener, which hands the opt-out flow to the presenter.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener
import kotlinx.android.synthetic.main.listrow_ad_adgeneration.view.*

class AdAdGenerationViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdAdGenerationViewHolder {
            // Passing false keeps the row unattached, and the parent is used only for its layout
            // parameters.
            return inflater.inflate(R.layout.listrow_ad_adgeneration, parent, false).run { AdAdGenerationViewHolder(this) }
        }
    }

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        // If the stub has no ad, or holds another ad type, the method returns after the base
        // binding and leaves the views unchanged.
        val ad = item.adStub?.ad as? Ad.AdgenerationAd ?: return
        itemView.run {
            if (ad.adg.iconImage != null) {
                this.image.show()
                this.image.load(ad.adg.iconImage.url, scaleType = ScaleType.FitCenter)
            } else
                this.image.gone()
            // A missing title becomes empty text, and a missing sponsored value falls back to the
            // literal "Sponsored".
            title.text = ad.adg.title?.text ?: ""
            subtext.text = ad.adg.sponsored?.value ?: "Sponsored"
            iMark.setOnClickListener(IMarkClickListener(this, ad, item, position))
            // Each of these four views is registered with the ad, and onClickAd forwards a
            // PositionedItem with this row and position to the presenter.
            listOf(image, adLabel, title, subtext).forEach { view ->
                ad.adg.setClickEvent(context, view, object : ADGNativeAdOnClickListener() {
                    override fun onClickAd() {
                        item.articleListPresenter.onClickItem(PositionedItem(item, position))
                    }
                })
            }
        }
    }

    // Returns true because bindItem sets up its own click handling.
    override fun willOverrideClickListener(): Boolean {
        return true
    }
}
