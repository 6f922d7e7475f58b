/*
 * Binds a Branodex first-party ad row. bindItem reads the title, sponsor text, label text,
 * label-background flag and image URL from the ad's native content and writes them into the row.
 * The label background is either the domain icon color or transparent, chosen by the flag. The
 * image is loaded only at the image view's next pre-draw, with a placeholder and a 1dp corner
 * radius, and it is hidden when the ad has no image URL.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.show
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import com.branodex.android.util.ViewUtils
import kotlinx.android.synthetic.main.listrow_ad.view.*

class AdViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdViewHolder {
            return inflater.inflate(R.layout.listrow_ad, parent, false)
                    .run { AdViewHolder(this) }
        }
    }

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        // Rows holding any other ad type return right after the base binding.
        val ad = item.adStub?.ad as? Ad.BranodexAd ?: return
        // A Branodex ad without native content leaves the views as they were last bound.
        val gNativeAd = ad.ad ?: return
        val title = gNativeAd.title
        val prSponsorText = gNativeAd.prSponsorText
        val prBackground = gNativeAd.prBackground
        val prTypeText = gNativeAd.prTypeText
        val smallImage = gNativeAd.smallImage

        itemView.run {
            this.title.text = title
            this.subtext.text = prSponsorText
            // prBackground selects a colored or a transparent label background.
            if (prBackground) {
                this.adLabel.setBackgroundColor(context.getColorCompat(R.color.domain_icon_background_color))
            } else {
                this.adLabel.setBackgroundColor(context.getColorCompat(R.color.transparent))
            }
            this.adLabel.text = prTypeText

            // An empty image string hides the image view and skips the load.
            if (smallImage.isNotEmpty()) {
                this.image.show()
                // Load once the image view has been laid out
                this.image.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself before loading, so the load runs once, on
                        // the first pre-draw after this bind.
                        this@run.image.viewTreeObserver.removeOnPreDrawListener(this)
                        this@run.image.loadWithListener(smallImage, R.drawable.no_image,
                                radius = ViewUtils.dp2px(this@run.image.context, 1f).toInt())
                        // Returning true lets the current draw pass go ahead.
                        return true
                    }
                })
            } else {
                this.image.hide()
            }
        }
    }
}
