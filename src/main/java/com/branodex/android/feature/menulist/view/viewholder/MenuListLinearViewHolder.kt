/*
 * Shows a menu entry as a text-only row in a linear layout. It inflates the linear row binding and
 * fills in the title from the row's menu type after the base class binding.
 */
package com.branodex.android.feature.menulist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.menulist.MenuListContract.Callback
import com.branodex.android.feature.menulist.MenuListContract.MenuListRow
import com.branodex.android.feature.menulist.databinding.ListrowMenuLinearBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListLinearViewHolder(
    private val binding: ListrowMenuLinearBinding
) : BaseCallbackViewHolder<MenuListRow, Callback>(binding.root) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MenuListLinearViewHolder {
            return MenuListLinearViewHolder(
                ListrowMenuLinearBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun bindItem(item: MenuListRow, position: Int, callback: Callback) {
        super.bindItem(item, position, callback)
        // When menuType is null the title view is not touched, so it keeps its earlier text.
        item.menuType?.let {
            binding.titleText.setText(context.getString(it.titleResId))
        }
    }
}
