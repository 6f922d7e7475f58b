/*
 * Feeds contract rows into a list adapter. Each row's view type ordinal is the type index, and its
 * id is the stable item id. onCreateViewHolder maps that index back through the cached entries
 * array, so both sides depend on the same enum order.
 */
package com.branodex.android.feature.fortune_registration.constellation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_registration.constellation.ConstellationContract.Row
import com.branodex.android.feature.fortune_registration.constellation.view.ConstellationViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ConstellationAdapter(context: Context, callback: ConstellationContract.Callback? = null) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<Row, in ConstellationContract.Callback>, ConstellationContract.Callback, Row>(context, callback) {

    /**
     * Cached so each holder creation can turn an ordinal back into its enum without rebuilding the
     * array.
     */
    private val viewTypes = Row.ViewType.entries.toTypedArray()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int):
            BaseCallbackViewHolder<Row, ConstellationContract.Callback> {
        // The when is exhaustive over the single enum value, so adding a ViewType forces a new
        // branch here.
        return when (viewTypes[viewType]) {
            Row.ViewType.Constellation -> ConstellationViewHolder.getInstance(inflater, parent)
        }
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a ConstellationRow yields 0, which viewTypes[0] resolves back to
        // Constellation.
        return getItem(position).viewType.ordinal
    }
}
