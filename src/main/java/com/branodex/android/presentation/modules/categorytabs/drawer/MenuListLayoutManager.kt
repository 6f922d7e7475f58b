/*
 * Sizes columns from each row's view type: grid rows take one column and every other row takes the
 * full width. With the fragment's span count of 3, three grid items share a line, while a title or
 * divider fills the whole line.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.branodex.android.presentation.model.MenuListRow

/**
 * menu_list用のGridLayoutManager
 */
class MenuListLayoutManager(context: Context, spanCount: Int, adapter: MenuListAdapter): GridLayoutManager(context, spanCount) {
    init {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // グリッド要素は1列分、それ以外は全列分の幅にする。
                return if (adapter.getItemViewType(position) == MenuListRow.VIEW_TYPE_MENU_GRID) 1 else spanCount
            }
        }
    }
}
