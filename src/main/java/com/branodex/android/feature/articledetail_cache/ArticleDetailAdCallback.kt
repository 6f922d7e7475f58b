/*
 * Merges the slide ad and header video ad callbacks into one contract and adds an impression event
 * for article ads.
 */
package com.branodex.android.feature.articledetail_cache

import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.feature.video_ad.HeaderVideoAdCallback

interface ArticleDetailAdCallback : SlideAdCallback, HeaderVideoAdCallback {
  override fun onClick(wrapper: ArticleAd, row: ArticleAdRow)

  fun onImp(wrapper: ArticleAd, row: ArticleAdRow)
}
