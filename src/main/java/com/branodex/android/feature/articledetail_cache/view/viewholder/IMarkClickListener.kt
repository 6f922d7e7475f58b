/*
 * Handles a tap on the information mark of an ADG native ad. It passes the ad to the list callback
 * together with a lambda that builds an ADGInformationIconView and reads its opt-out URL.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.View
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAd

class IMarkClickListener(
    private val itemView: View,
    private val ad: ADGNativeAd,
    private val callback: ArticleCacheListCallback,
    articleAd: ArticleAd,
    adRow: ArticleAdRow
) : View.OnClickListener {

    /**
     * The tapped view is ignored, so every view this listener is attached to triggers the same
     * callback call.
     */
    override fun onClick(view: View) {
        // The opt-out URL is resolved only when the callback asks for it
        callback.onIMarkClick(ad) { ADGInformationIconView(itemView.context, ad).optOutUrl }

    }
}
