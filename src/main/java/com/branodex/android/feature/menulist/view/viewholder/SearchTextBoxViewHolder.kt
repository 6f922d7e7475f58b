/*
 * Shows the search box at the top of the menu list as a tappable row. Binding sets a click
 * listener that forwards taps to the callback's onSearchBarClick, so the row itself holds no
 * search state.
 */
package com.branodex.android.feature.menulist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.feature.menulist.MenuListContract.Callback
import com.branodex.android.feature.menulist.MenuListContract.MenuListRow
import com.branodex.android.feature.menulist.databinding.ListrowMenuSearchBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class SearchTextBoxViewHolder(
    private val binding: ListrowMenuSearchBinding
) : BaseCallbackViewHolder<MenuListRow, Callback>(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SearchTextBoxViewHolder {
            return SearchTextBoxViewHolder(
                ListrowMenuSearchBinding.inflate(inflater, parent, false)
            )
        }

        /**
         * The clicked view is accepted but not used, and the only effect is to notify the
         * callback.
         */
        private fun notifySearchBarClick(callback: Callback, view: View) {
            callback.onSearchBarClick()
        }
    }

    override fun bindItem(item: MenuListRow, position: Int, callback: Callback) {
        super.bindItem(item, position, callback)
        // The listener is set again on every bind, so a tap always reaches the callback passed in
        // the most recent bindItem call.
        binding.searchbar.setOnClickListener { view ->
            notifySearchBarClick(callback, view)
        }
    }
}
