/*
 * Shows a drawer section heading by writing the row's title into the layout's text view. It has no
 * icon and no click handling of its own.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.branodex.android.R
import com.branodex.android.presentation.model.MenuListRow
import com.branodex.android.presentation.modules.categorytabs.drawer.MenuListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListTitleViewHolder(itemView: View) : BaseCallbackViewHolder<MenuListRow, MenuListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MenuListTitleViewHolder {
            return MenuListTitleViewHolder(
                    inflater.inflate(R.layout.listrow_menu_title, parent, false)
            )
        }
    }

    /**
     * Looks up titleView, not the titleText id used by the grid and linear rows, so the heading
     * layout must define a view with that id.
     */
    override fun bindItem(item: MenuListRow, position: Int, callback: MenuListCallback) {
        super.bindItem(item, position, callback)

        itemView.apply {
            findViewById<AppCompatTextView>(R.id.titleView).text = item.title
        }
    }
}
