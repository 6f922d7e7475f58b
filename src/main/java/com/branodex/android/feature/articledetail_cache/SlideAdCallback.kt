/*
 * Declares the two events a slide ad reports: an ad click, and an iMark tap with an opt-out URL
 * supplied on demand.
 */
package com.branodex.android.feature.articledetail_cache

import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.socdm.d.adgeneration.nativead.ADGNativeAd

interface SlideAdCallback {
  fun onClick(wrapper: ArticleAd, row: ArticleAdRow)
  fun onIMarkClick(ad: ADGNativeAd, optOutUrlProvider: () -> String?)
}
