/*
 * Shows a drawer menu row laid out as a line, with an icon and a title taken from the row's menu
 * type. Only two icons are used: DEBUG gets the settings icon and every other type gets the terms
 * icon.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.branodex.android.R
import com.branodex.android.presentation.model.MenuListRow
import com.branodex.android.presentation.modules.categorytabs.drawer.MenuListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListLinearViewHolder(itemView: View) : BaseCallbackViewHolder<MenuListRow, MenuListCallback>(itemView) {

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MenuListLinearViewHolder {
            return MenuListLinearViewHolder(
                    inflater.inflate(R.layout.listrow_menu_linear, parent, false)
            )
        }
    }

    override fun bindItem(item: MenuListRow, position: Int, callback: MenuListCallback) {
        super.bindItem(item, position, callback)

        // A row without a menu type returns early and sets neither view, so a recycled view keeps
        // its previous icon and title.
        val menuType = item.menuType ?: return

        // Because the else branch catches everything except DEBUG, a menu type added later shows
        // the terms icon unless this branch is changed.
        val drawableResId = if (menuType == MenuListRow.MenuType.DEBUG) {
            R.drawable.ic_hamburger_menue_setting
        } else {
            R.drawable.ic_terms
        }

        itemView.apply {
            findViewById<AppCompatImageView>(R.id.iconImage).setImageResource(drawableResId)
            findViewById<AppCompatTextView>(R.id.titleText).text = menuType.title
        }
    }
}
