/*
 * A function object: invoking it reports its row and position to the row's presenter as an item
 * click. AdGoogleViewHolder stores it as the ad's onClick.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.adapter.PositionedItem

internal class ItemClickAction(
    private val row: ArticleListRow,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        row.articleListPresenter.onClickItem(PositionedItem(row, position))
    }
}
