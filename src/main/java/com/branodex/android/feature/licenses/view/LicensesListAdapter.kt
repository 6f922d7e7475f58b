/*
 * RecyclerView adapter over LicensesMenu entries that creates a LicensesViewHolder for every row.
 * The shared LicensesListCallBack is handed to ArrayCallbackAdapter so each row can report taps.
 */
package com.branodex.android.feature.licenses.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class LicensesListAdapter(
    private val context: Context,
    callBack: LicensesListCallBack
) : ArrayCallbackAdapter<
    BaseCallbackViewHolder<LicensesMenu, LicensesListCallBack>,
    LicensesListCallBack,
    LicensesMenu>(
    context = context,
    callback = callBack
) {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<LicensesMenu, LicensesListCallBack> {
        // Ignores the supplied inflater and viewType; every type gets the same holder, inflated
        // from the stored context.
        return LicensesViewHolder.getInstance(LayoutInflater.from(context), parent)
    }

    /**
     * The label's string resource id doubles as the view type, so each of the two entries gets its
     * own type.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position).nameResId
}
