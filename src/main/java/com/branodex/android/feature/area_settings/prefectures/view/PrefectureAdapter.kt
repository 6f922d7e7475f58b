/*
 * Feeds a list of Prefecture entities into PrefectureViewHolder rows and hands them an optional
 * PrefectureCallback for taps. There is one view type, 0, so onCreateViewHolder ignores viewType
 * and builds the same holder for every row.
 */
package com.branodex.android.feature.area_settings.prefectures.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.entity.Prefecture
import com.branodex.android.feature.area_settings.prefectures.PrefecturesContract
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class PrefectureAdapter(
    context: Context,
    callback: PrefecturesContract.PrefectureCallback? = null
) : ArrayCallbackAdapter<BaseCallbackViewHolder<Prefecture, in PrefecturesContract.PrefectureCallback>, PrefecturesContract.PrefectureCallback, Prefecture>(
    context, callback
) {
    /**
     * The row id is the prefecture's own id rather than its position in the list.
     */
    override fun getItemId(position: Int): Long = getItem(position).id
    override fun getItemViewType(position: Int): Int = 0
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PrefectureViewHolder {
        return PrefectureViewHolder.getInstance(inflater, parent)
    }
}
