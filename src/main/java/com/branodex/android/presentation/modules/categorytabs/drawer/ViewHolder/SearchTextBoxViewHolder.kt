/*
 * Shows the search bar entry at the top of the drawer list. Each bind wires a click on the bar to
 * the callback supplied with that row, which then handles the search request.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.branodex.android.R
import com.branodex.android.presentation.model.MenuListRow
import com.branodex.android.presentation.modules.categorytabs.drawer.MenuListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class SearchTextBoxViewHolder(itemView: View) :
        BaseCallbackViewHolder<MenuListRow, MenuListCallback>(itemView) {

    /**
     * Keeps only the callback and forwards each click to onSearchBarClick, ignoring which view was
     * clicked.
     */
    private class SearchBarClickListener(private val callback: MenuListCallback) : View.OnClickListener {
        override fun onClick(v: View) {
            callback.onSearchBarClick()
        }
    }

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SearchTextBoxViewHolder {
            return SearchTextBoxViewHolder(
                    inflater.inflate(R.layout.listrow_menu_search, parent, false)
            )
        }
    }

    /**
     * Each bind creates a new listener and replaces the one set on the earlier bind, so clicks
     * always reach the callback passed most recently.
     */
    override fun bindItem(item: MenuListRow, position: Int, callback: MenuListCallback) {
        super.bindItem(item, position, callback)

        itemView.findViewById<TextView>(R.id.searchbar)
                .setOnClickListener(SearchBarClickListener(callback))
    }
}
