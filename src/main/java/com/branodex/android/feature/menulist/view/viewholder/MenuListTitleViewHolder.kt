/*
 * Shows a section heading in the menu list. It inflates the title row binding and copies the row's
 * title into the heading view on each bind.
 */
package com.branodex.android.feature.menulist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.menulist.MenuListContract.Callback
import com.branodex.android.feature.menulist.MenuListContract.MenuListRow
import com.branodex.android.feature.menulist.databinding.ListrowMenuTitleBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListTitleViewHolder(
    private val binding: ListrowMenuTitleBinding
) : BaseCallbackViewHolder<MenuListRow, Callback>(binding.root) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MenuListTitleViewHolder {
            return MenuListTitleViewHolder(
                ListrowMenuTitleBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun bindItem(item: MenuListRow, position: Int, callback: Callback) {
        super.bindItem(item, position, callback)
        // The row's title is set as is, with no formatting or resource lookup.
        binding.titleView.setText(item.title)
    }
}
