/*
 * Adapts point-exchange rows to a RecyclerView, giving each row a stable id and one of two view
 * holders chosen by its row type; the callback is passed on to the base adapter.
 */
package com.branodex.android.feature.pointexchange.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.pointexchange.PointExchangeContract.Row
import com.branodex.android.feature.pointexchange.view.viewholder.BalanceViewHolder
import com.branodex.android.feature.pointexchange.view.viewholder.ExchangeViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class PointExchangeAdapter(
    context: Context, callback: PointExchangeListCallback
) : ArrayCallbackAdapter<BaseCallbackViewHolder<Row, in PointExchangeListCallback>, PointExchangeListCallback, Row>(context, callback) {

    init {
        // Stable ids make RecyclerView track rows by getItemId, so each row id must be unique in
        // the list and unchanged for the same row.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = getItem(position).id

    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseCallbackViewHolder<Row, PointExchangeListCallback> {
        // The view type is the enum ordinal from getItemViewType, so this index lookup turns it
        // back into the row type.
        return when (Row.Type.values()[viewType]) {
            Row.Type.Balance -> BalanceViewHolder.getInstance(inflater, parent)
            Row.Type.Exchange -> ExchangeViewHolder.getInstance(inflater, parent)
        }
    }
}
