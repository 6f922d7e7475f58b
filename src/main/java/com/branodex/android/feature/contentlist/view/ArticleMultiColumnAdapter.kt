/*
 * Binds the cells of one multi-column article row, choosing a two-cell or three-cell holder from
 * each row's type ordinal. getItemViewType and onCreateViewHolder agree on exactly two ordinals,
 * ArticleMultiColumnThreeCell and ArticleMultiColumnTwoCell, and any other value throws
 * IllegalArgumentException. Item storage and the base bind come from ArrayCallbackAdapter. Clicks
 * go to the callback passed at construction.
 */
package com.branodex.android.feature.contentlist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleMultiColumnRow
import com.branodex.android.feature.contentlist.model.ContentListRow.Type
import com.branodex.android.feature.contentlist.view.viewholder.ArticleMultiColumnCellThreeViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleMultiColumnCellTwoViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleMultiColumnAdapter(
    context: Context,
    contentListCallback: ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack
) : ArrayCallbackAdapter<BaseCallbackViewHolder<ArticleMultiColumnRow, in ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack>, ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack, ArticleMultiColumnRow>(context, contentListCallback) {

    /**
     * Kept here so onBindViewHolder always passes the constructor's callback to bindItem.
     */
    private val initialCallback = contentListCallback

    /**
     * viewType is the Type ordinal returned by getItemViewType: 4 for three-cell rows, 3 for
     * two-cell rows.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseCallbackViewHolder<ArticleMultiColumnRow, ArticleMultiColumnRowCallBack> =
        when (viewType) {
            Type.ArticleMultiColumnThreeCell.ordinal -> ArticleMultiColumnCellThreeViewHolder.getInstance(inflater, parent)
            Type.ArticleMultiColumnTwoCell.ordinal -> ArticleMultiColumnCellTwoViewHolder.getInstance(inflater, parent)
            else -> throw IllegalArgumentException("invalid data type")
        }

    /**
     * The base bind runs first, then bindItem with this item, its position and the constructor
     * callback.
     */
    override fun onBindViewHolder(holder: BaseCallbackViewHolder<ArticleMultiColumnRow, in ArticleMultiColumnRowCallBack>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindItem(getItem(position), position, initialCallback)
    }

    /**
     * A row built with ThreeColumn reports ordinal 4 and a row built with TwoColumn reports 3. Any
     * other type throws here, before a holder is created.
     */
    override fun getItemViewType(position: Int): Int =
        when ((getItem(position) as? ArticleMultiColumnRow)?.type) {
            Type.ArticleMultiColumnThreeCell -> Type.ArticleMultiColumnThreeCell.ordinal
            Type.ArticleMultiColumnTwoCell -> Type.ArticleMultiColumnTwoCell.ordinal
            else -> throw IllegalArgumentException("invalid data type")
        }

    interface ArticleMultiColumnRowCallBack {
        fun onClickItem(contentRow: ArticleMultiColumnRow, articlePosition: Int)
        fun onLongClickItem(contentRow: ArticleMultiColumnRow, articlePosition: Int)
    }
}
