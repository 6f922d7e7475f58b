/*
 * Binds a header banner ad row by taking the first ad, writing its sponsor text under a fixed
 * prefix and loading its big image. The getInstance factory inflates the banner layout without
 * attaching it to the parent, which is left to the RecyclerView.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.ui.FixedAspectImageView

class CacheHeaderBannerViewHolder(view: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(view) {
    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // Returns early when adRow, ads or branodexAd is null, or when the ads list is empty.
        val ad = item.adRow?.ads?.firstOrNull()?.branodexAd ?: return

        // Only the text and the image are set, so fields of the view outside these two keep their
        // layout defaults.
        itemView.findViewById<TextView>(R.id.subtext).text = "広告: " + ad.prSponsorText
        // The image comes from the ad's bigImage URL and is scaled with the CenterInside mode of
        // the load extension.
        itemView.findViewById<FixedAspectImageView>(R.id.image).load(
            url = ad.bigImage,
            scaleType = ScaleType.CenterInside
        )
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CacheHeaderBannerViewHolder {
            val view = inflater.inflate(R.layout.content_ad_header_banner, parent, false)
            return CacheHeaderBannerViewHolder(view)
        }
    }
}
