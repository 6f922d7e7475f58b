/*
 * Binds a Google native ad into a row whose root view is a NativeAdView. bindItem chooses which
 * texts fill the two text views, whether the call-to-action button shows, and whether the icon or
 * the media view shows. It registers each view it uses as the matching asset view, then hands the
 * ad over with setNativeAd. The ad's onClick is set to an ItemClickAction, so a click reports this
 * row and position to the presenter.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_ad_google.view.*

class AdGoogleViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdGoogleViewHolder {
            return inflater.inflate(R.layout.listrow_ad_google, parent, false).run { AdGoogleViewHolder(this) }
        }
    }

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        val ad = item.adStub?.ad as? Ad.GoogleAd ?: return
        ad.onClick = ItemClickAction(item, position)
        (itemView as NativeAdView).run {
            // With no body, the title shows the headline and the subtext shows the advertiser.
            // With a body, the body takes the title view and the headline moves to the subtext, so
            // headlineView always points at the view that shows the headline.
            when (ad.google.body) {
                null -> {
                    title.text = ad.google.headline
                    subtext.text = ad.google.advertiser
                    headlineView = title
                    advertiserView = subtext
                    // Nulling the unused asset view drops a registration that an earlier bind of
                    // this view may have left.
                    bodyView = null
                }
                else -> {
                    title.text = ad.google.body
                    subtext.text = ad.google.headline
                    headlineView = subtext
                    bodyView = title
                    advertiserView = null
                }
            }
            // A null call to action hides the button.
            when (ad.google.callToAction) {
                null -> cta.gone()
                else -> {
                    cta.show()
                    cta.text = ad.google.callToAction
                    callToActionView = cta
                }
            }
            // The icon is shown when the ad has one; otherwise the media view takes its place.
            when (ad.google.icon) {
                null -> {
                    image.gone()
                    media.show()
                    mediaView = media
                }
                else -> {
                    image.show()
                    media.gone()
                    image.setImageDrawable(ad.google.icon.drawable)
                    iconView = image
                }
            }
            // This runs last, so every asset view assigned above is already set when the ad is
            // attached.
            setNativeAd(ad.google)
        }
    }

    override fun willOverrideClickListener(): Boolean {
        return true
    }
}
