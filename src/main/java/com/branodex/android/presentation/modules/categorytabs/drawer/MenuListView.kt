/*
 * Lets the presenter replace the whole drawer menu or swap one row.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer

import com.branodex.android.presentation.model.MenuListRow

interface MenuListView {

    fun refreshMenu(menu: List<MenuListRow>)

    fun swapItem(index: Int, item: MenuListRow)
}
