/*
 * Provides a RecyclerView adapter for a tab strip with a single view type. When binding, each
 * holder receives its item, the adapter's selectedPosition and the colors of its two neighbours,
 * so it can draw its selected or adjacent state and its edges. Stable ids combine an item's id
 * with its type. TabPager writes selectedPosition, and the adapter reads it only at bind time, so
 * changing it does not rebind anything by itself.
 */
package com.branodex.android.presentation.modules.tabs.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.presentation.modules.tabs.TabPagerContract
import com.branodex.android.presentation.modules.tabs.view.viewholder.TabViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.ui.TabItem

class TabAdapter(
    context: Context,
    callback: TabPagerContract.Callback
) : ArrayCallbackAdapter<TabAdapter.BaseViewHolder, TabPagerContract.Callback, TabItem>(
    context,
    callback,
    { true }
) {

    init {
        // Stable ids, supplied by getItemId below, let RecyclerView match holders to items across
        // data changes.
        setHasStableIds(true)
    }

    // Set by TabPager after each selection change; bindItem reads it, so rebinding shows the
    // current selection.
    var selectedPosition = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            // getItemViewType always returns VIEW_TYPE_TAB, so this adapter never reaches the
            // throwing branch.
            VIEW_TYPE_TAB -> TabViewHolder.getInstance(inflater, parent)
            else -> throw IllegalStateException()
        }

    override fun bindItem(holder: BaseViewHolder, item: TabItem, position: Int) {
        // With no callback nothing is bound, and the holder keeps whatever it showed before.
        callback?.let {
            holder.bindItem(
                item = item,
                position = position,
                callback = it,
                selectedPosition = selectedPosition,
                previousColor = if (position > 0) getItem(position - 1).color else item.color,
                nextColor = if (position < itemCount - 1) getItem(position + 1).color else item.color
            )
        }
    }

    override fun getItemId(position: Int): Long {
        val tabItem = getItem(position)
        // Tabs with the same id but different types get distinct ids. For example, if Type has 3
        // entries, id 5 with ordinal 2 gives 5*3+2 = 17.
        return tabItem.id * TabItem.Type.entries.size + tabItem.type.ordinal
    }

    override fun getItemViewType(position: Int) = VIEW_TYPE_TAB

    companion object {
        val VIEW_TYPE_TAB = 1
    }

    abstract class BaseViewHolder(itemView: View) :
        BaseCallbackViewHolder<TabItem, TabPagerContract.Callback>(itemView) {

        /**
         * Bind items (Write down the process instead of bindItem())
         *
         * @param item             tab item data
         * @param callback         tab pager view's callback instance
         */
        abstract fun bindItem(
            item: TabItem,
            position: Int,
            callback: TabPagerContract.Callback,
            selectedPosition: Int,
            previousColor: Int,
            nextColor: Int
        )
    }

    // TabPager casts view holders to this interface to tell each tab its role after a selection
    // change.
    interface TabView {

        fun onSelected()

        fun onNextToSelected()

        fun onNextToSelectedOverOneInterval()

        fun onPreviousToSelected()

        fun onPreviousToSelectedOverOneInterval()
    }
}
