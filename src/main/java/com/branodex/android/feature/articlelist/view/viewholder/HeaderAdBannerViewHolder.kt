/*
 * Binds a header ad row. When the row's ad stub holds an Ad.BranodexHeaderAd whose inner ad has a
 * big image, that image is loaded into the banner view with FitCenter scaling. The constructor is
 * private, so instances come only from getInstance, which inflates the banner layout without
 * attaching it to the parent.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_header_ad_banner.view.*

class HeaderAdBannerViewHolder private constructor(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): HeaderAdBannerViewHolder {
            return HeaderAdBannerViewHolder(inflater.inflate(R.layout.listrow_header_ad_banner, parent, false))
        }
    }

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)

        (item.adStub?.ad as? Ad.BranodexHeaderAd)?.ad?.apply {
            bigImage?.let {
                itemView.image.load(it, scaleType = ScaleType.FitCenter)
            }
        }
    }
}
