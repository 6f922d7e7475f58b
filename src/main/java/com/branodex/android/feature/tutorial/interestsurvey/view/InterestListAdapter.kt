/*
 * Binds interest-survey rows to one of three view holders, chosen by row type. The view type is
 * the ordinal of the row's Row.Type, and onCreateViewHolder turns that number back into the enum
 * to pick the holder. Both directions use the same ordinal, so they stay in step whatever order
 * the enum constants have.
 */
package com.branodex.android.feature.tutorial.interestsurvey.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.tutorial.interestsurvey.InterestListCallback
import com.branodex.android.feature.tutorial.interestsurvey.model.Row
import com.branodex.android.feature.tutorial.interestsurvey.view.viewholder.InterestViewHolder
import com.branodex.android.feature.tutorial.interestsurvey.view.viewholder.ProgressViewHolder
import com.branodex.android.feature.tutorial.interestsurvey.view.viewholder.ReloadViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class InterestListAdapter(
    context: Context,
    callback: InterestListCallback
) : ArrayCallbackAdapter<BaseCallbackViewHolder<Row, InterestListCallback>, InterestListCallback, Row>(
    context, callback
) {

    override fun getItemId(position: Int): Long {
        // Reports the row's own id as the item id, the same id that calcDiff uses to match rows.
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<Row, InterestListCallback> {
        // The when covers every Type, so adding a constant to Row.Type needs a new branch here
        // before this compiles.
        return when (Row.Type.values()[viewType]) {
            Row.Type.Interest -> InterestViewHolder.getInstance(inflater, parent)
            Row.Type.Progress -> ProgressViewHolder.getInstance(inflater, parent)
            Row.Type.Reload -> ReloadViewHolder.getInstance(inflater, parent)
        }
    }
}
