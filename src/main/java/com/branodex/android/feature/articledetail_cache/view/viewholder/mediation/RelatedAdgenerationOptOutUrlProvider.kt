/*
 * Supplies the Ad Generation opt-out URL. On each invoke it builds a fresh ADGInformationIconView
 * from the holder's context and the ad, then reads its optOutUrl.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAd

internal class RelatedAdgenerationOptOutUrlProvider(
    private val holder: RelatedAdMediateAdgenerationViewHolder,
    private val ad: ADGNativeAd
) : () -> String {
    override fun invoke(): String {
        return ADGInformationIconView(holder.context, ad).optOutUrl
    }
}
