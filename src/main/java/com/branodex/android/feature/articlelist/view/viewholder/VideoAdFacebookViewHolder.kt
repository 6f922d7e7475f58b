/*
 * Row holder for Facebook video ads, inflated from listrow_video_ad_facebook; after the base
 * binding it only goes further when the row's ad is an Ad.FacebookAd with a non-null fan.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

internal class VideoAdFacebookViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    /**
     * Answers true like the AdGeneration and Google holders, not the base default kept by the
     * divider.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)

        (item.adStub?.ad as? Ad.FacebookAd)?.apply {
            fan?.run {
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, viewGroup: ViewGroup): VideoAdFacebookViewHolder {
            val view: View = inflater.inflate(R.layout.listrow_video_ad_facebook, viewGroup, false)
            return VideoAdFacebookViewHolder(view)
        }
    }
}
