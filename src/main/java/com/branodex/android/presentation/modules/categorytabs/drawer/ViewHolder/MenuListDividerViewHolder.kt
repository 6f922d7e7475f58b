/*
 * Inflates the drawer menu's divider row from its own layout without attaching it to the parent,
 * since the list attaches the view itself; it adds no binding of its own, so each divider row
 * looks the same.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.R
import com.branodex.android.presentation.model.MenuListRow
import com.branodex.android.presentation.modules.categorytabs.drawer.MenuListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListDividerViewHolder(itemView: View) : BaseCallbackViewHolder<MenuListRow, MenuListCallback>(itemView) {

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MenuListDividerViewHolder {
            return MenuListDividerViewHolder(
                    inflater.inflate(R.layout.listrow_menu_divider, parent, false)
            )
        }
    }
}
