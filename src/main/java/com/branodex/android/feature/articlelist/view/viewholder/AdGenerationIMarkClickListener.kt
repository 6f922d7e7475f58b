/*
 * Click handler for the AdGeneration information mark: it passes the native ad to the row's
 * presenter with a lambda that builds an ADGInformationIconView only when invoked and returns its
 * opt-out URL.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.View
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAd

internal class AdGenerationIMarkClickListener(
    private val itemView: View,
    private val adg: ADGNativeAd,
    private val row: ArticleListRow,
    position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        itemView.apply {
            row.articleListPresenter.onIMarkClick(adg) { ADGInformationIconView(context, adg).optOutUrl }
        }
    }
}
