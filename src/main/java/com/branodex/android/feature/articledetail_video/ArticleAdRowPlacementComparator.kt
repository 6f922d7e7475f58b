/*
 * Orders ad rows by the placement value nested in each row's placement field, smallest first,
 * using compareValues.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.domain.model.ArticleAdRow

class ArticleAdRowPlacementComparator : Comparator<ArticleAdRow> {
    override fun compare(a: ArticleAdRow, b: ArticleAdRow): Int =
        compareValues(a.placement.placement, b.placement.placement)
}
