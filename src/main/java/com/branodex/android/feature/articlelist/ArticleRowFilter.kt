/*
 * Predicate that keeps a row only when its article is not null.
 */
package com.branodex.android.feature.articlelist

import com.branodex.android.feature.articlelist.model.ArticleListRow

internal object ArticleRowFilter : (ArticleListRow) -> Boolean {

    override fun invoke(row: ArticleListRow): Boolean {
        return row.article != null
    }
}
