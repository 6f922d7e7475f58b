/*
 * Orders ad rows by placement area by giving each area a numeric rank and negating it, so higher
 * ranks come first.
 */
package com.branodex.android.feature.articledetail_cache

import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.entity.BranodexArticleAd

/**
 * 広告の配置エリアの順位の降順で並べる
 */
internal class AdPositionComparator : Comparator<ArticleAdRow> {
    /**
     * Negating flips ascending compareValues into descending order, for example TRAILER (-10002)
     * before RELATED (-10001), then CONTENT_TRAILER, then TITLE (0).
     */
    override fun compare(first: ArticleAdRow, second: ArticleAdRow): Int = compareValues(-rank(first.placement.area), (-rank(second.placement.area)))

    private fun rank(area: BranodexArticleAd.Area): Int {
        // The when must cover every Area, so a new area also needs a rank here.
        return when (area) {
            BranodexArticleAd.Area.TITLE -> 0
            BranodexArticleAd.Area.CONTENT_TRAILER -> 10000
            BranodexArticleAd.Area.RELATED -> 10001
            BranodexArticleAd.Area.TRAILER -> 10002
        }
    }
}
