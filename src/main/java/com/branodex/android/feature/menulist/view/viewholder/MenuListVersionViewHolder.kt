/*
 * Shows the version row of the menu list. It inflates its own binding and, on each bind, puts the
 * row's title into a formatted string resource rather than showing it raw.
 */
package com.branodex.android.feature.menulist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.menulist.MenuListContract.Callback
import com.branodex.android.feature.menulist.MenuListContract.MenuListRow
import com.branodex.android.feature.menulist.R
import com.branodex.android.feature.menulist.databinding.ListrowMenuVersionBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListVersionViewHolder(
    private val binding: ListrowMenuVersionBinding
) : BaseCallbackViewHolder<MenuListRow, Callback>(binding.root) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MenuListVersionViewHolder {
            return MenuListVersionViewHolder(
                ListrowMenuVersionBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun bindItem(item: MenuListRow, position: Int, callback: Callback) {
        super.bindItem(item, position, callback)
        // The row's title carries the version text and is passed as the format argument of
        // menu_list_setting_version_name_fmt, which builds the full label.
        binding.titleView.setText(
            context.getString(R.string.menu_list_setting_version_name_fmt, item.title)
        )
    }
}
