package com.branodex.android.feature.articlelist

import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.feature.articlelist.model.ArticleListRow

internal object DisplayableRowFilter : (ArticleListRow) -> Boolean {

    override fun invoke(row: ArticleListRow): Boolean {
        // A row is shown if it carries an article, a list ad or a live video cell
        if (row.article == null) {
            // A non-null stub that is not a ListAdStub counts the same as no stub.
            val adStub = row.adStub
            if ((adStub as? ListAdStub) == null && row.liveVideoCell == null) {
                return false
            }
        }
        return true
    }
}
