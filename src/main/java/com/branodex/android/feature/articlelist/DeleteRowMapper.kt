/*
 * Maps a deleted row to an updater that adds it to the state's deleted-row collection, leaving the
 * article rows themselves untouched.
 */
package com.branodex.android.feature.articlelist

import com.branodex.android.feature.articlelist.model.ArticleListRow
import rx.functions.Func1

internal object DeleteRowMapper : Func1<ArticleListRow, (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState> {

    override fun call(row: ArticleListRow): (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {

        return { state ->
            state.copy(deletedRows = state.deletedRows + row)
        }
    }
}
