/*
 * Creates the menu list's separator row by inflating the divider layout, and adds no binding of
 * its own, so whatever bindItem does for this row comes from the base class.
 */
package com.branodex.android.feature.menulist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.feature.menulist.MenuListContract.Callback
import com.branodex.android.feature.menulist.MenuListContract.MenuListRow
import com.branodex.android.feature.menulist.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListDividerViewHolder(itemView: View) :
    BaseCallbackViewHolder<MenuListRow, Callback>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MenuListDividerViewHolder {
            // Passing false with the parent lets the parent supply layout parameters without
            // attaching the view, which is left to the list.
            return MenuListDividerViewHolder(
                inflater.inflate(R.layout.listrow_menu_divider, parent, false)
            )
        }
    }
}
