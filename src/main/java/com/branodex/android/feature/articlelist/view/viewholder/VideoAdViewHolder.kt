/*
 * Binds a row whose ad is an Ad.BranodexAd: the inner ad's title, sponsor text and small and big
 * image URLs fill the title, subtitle, author icon and main image. It does not override
 * willOverrideClickListener, so it keeps the base answer. Rows with another ad type or a null
 * inner ad keep the base binding only.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.load
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_video_ad.view.*

internal class VideoAdViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        (item.adStub?.ad as? Ad.BranodexAd)?.run {
            ad?.also { row ->
                val smallImage = row.smallImage
                val bigImage = row.bigImage
                itemView.run {
                    title.text = row.title
                    subtitle.text = row.prSponsorText
                    // Both images pass R.drawable.no_image to load, and neither gives a scale
                    // type, unlike the AdGeneration row.
                    authorIcon.load(smallImage, R.drawable.no_image)
                    image.load(bigImage, R.drawable.no_image)
                }
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, viewGroup: ViewGroup): VideoAdViewHolder {
            val view: View = inflater.inflate(R.layout.listrow_video_ad, viewGroup, false)
            return VideoAdViewHolder(view)
        }
    }
}
