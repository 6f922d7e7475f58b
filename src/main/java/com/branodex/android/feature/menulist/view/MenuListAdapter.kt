/*
 * Turns a list of MenuListRow items into RecyclerView rows, picking one of six view holder types
 * from each row's viewType. The shared MenuListContract.Callback is handed to
 * ArrayCallbackAdapter, which passes it along to the view holders. Item ids come from each row's
 * id, and stable ids are switched on so the list can match rows across data changes.
 */
package com.branodex.android.feature.menulist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.menulist.MenuListContract
import com.branodex.android.feature.menulist.view.viewholder.MenuListDividerViewHolder
import com.branodex.android.feature.menulist.view.viewholder.MenuListGridViewHolder
import com.branodex.android.feature.menulist.view.viewholder.MenuListLinearViewHolder
import com.branodex.android.feature.menulist.view.viewholder.MenuListTitleViewHolder
import com.branodex.android.feature.menulist.view.viewholder.MenuListVersionViewHolder
import com.branodex.android.feature.menulist.view.viewholder.SearchTextBoxViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListAdapter(
    val context: Context,
    callback: MenuListContract.Callback
) : ArrayCallbackAdapter<BaseCallbackViewHolder<MenuListContract.MenuListRow, in MenuListContract.Callback>, MenuListContract.Callback, MenuListContract.MenuListRow>(
    context,
    callback
) {

    init {
        // Stable ids must be turned on before an observer is attached. Because getItemId returns
        // the row id, two rows that share an id would be treated as the same item.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<MenuListContract.MenuListRow, MenuListContract.Callback> {
        // viewType is the value getItemViewType read from the row, so a row carrying any other
        // code throws IllegalArgumentException when its holder is created.
        return when (viewType) {
            MenuListContract.MenuListRow.VIEW_TYPE_MENU_LINEAR -> MenuListLinearViewHolder.getInstance(
                inflater,
                parent
            )
            MenuListContract.MenuListRow.VIEW_TYPE_MENU_GRID -> MenuListGridViewHolder.getInstance(
                inflater,
                parent
            )
            MenuListContract.MenuListRow.VIEW_TYPE_TITLE -> MenuListTitleViewHolder.getInstance(
                inflater,
                parent
            )
            MenuListContract.MenuListRow.VIEW_TYPE_SEARCH -> SearchTextBoxViewHolder.getInstance(
                inflater,
                parent
            )
            MenuListContract.MenuListRow.VIEW_TYPE_VERSION -> MenuListVersionViewHolder.getInstance(
                inflater,
                parent
            )
            MenuListContract.MenuListRow.VIEW_TYPE_DIVIDER -> MenuListDividerViewHolder.getInstance(
                inflater,
                parent
            )
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemId(position: Int): Long {
        // The Int id is widened to Long; for example, a row with id 7 gets item id 7L.
        return getItem(position).id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }
}
