/*
 * A click listener for the ad mark: it passes the AdGeneration ad to the presenter, with a lambda
 * that builds an information icon view and reads its opt-out URL when invoked.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.View
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.socdm.d.adgeneration.nativead.ADGInformationIconView

internal class IMarkClickListener(
    private val itemView: View,
    private val ad: Ad.AdgenerationAd,
    private val row: ArticleListRow,
    position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        row.articleListPresenter.onIMarkClick(ad.adg) { ADGInformationIconView(itemView.context, ad.adg).optOutUrl }
    }
}
