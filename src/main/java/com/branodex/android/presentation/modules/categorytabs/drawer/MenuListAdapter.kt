/*
 * Turns a list of MenuListRow items into drawer menu views, choosing one of five view holder kinds
 * from each row's viewType. Rows supply their own stable ids, so RecyclerView can match items
 * across setItems and swap calls. The same viewType value is also read by MenuListLayoutManager to
 * decide how many columns a row spans. The callback passed to the constructor goes to the base
 * adapter.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.presentation.model.MenuListRow
import com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder.MenuListDividerViewHolder
import com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder.MenuListGridViewHolder
import com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder.MenuListLinearViewHolder
import com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder.MenuListTitleViewHolder
import com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder.SearchTextBoxViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * menu_listのAdapterクラス
 */
class MenuListAdapter(
        context: Context,
        callback: MenuListCallback) :
        ArrayCallbackAdapter<BaseCallbackViewHolder<MenuListRow, in MenuListCallback>, MenuListCallback, MenuListRow>(context, callback) {

    /**
     * Exposes the constructor's context as a public property.
     */
    val context = context

    init {
        // Set in init, before any RecyclerView attaches, because RecyclerView rejects a change to
        // stable ids once observers are registered. Each row's getId must be unique within the
        // list.
        setHasStableIds(true)
    }

    override fun getItemCount() = super.getItemCount()

    override fun getItemId(position: Int) = getItem(position).getId()

    /**
     * An unknown value reaches onCreateViewHolder and throws there.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int)
            : BaseCallbackViewHolder<MenuListRow, MenuListCallback> {
        // Each MenuListRow view type constant maps to exactly one holder. Any other value throws
        // IllegalArgumentException, so a new row type needs a case here.
        return when (viewType) {
            MenuListRow.VIEW_TYPE_TITLE -> MenuListTitleViewHolder.getInstance(inflater, parent)
            MenuListRow.VIEW_TYPE_SEARCH -> SearchTextBoxViewHolder.getInstance(inflater, parent)
            MenuListRow.VIEW_TYPE_DIVIDER -> MenuListDividerViewHolder.getInstance(inflater, parent)
            MenuListRow.VIEW_TYPE_MENU_GRID -> MenuListGridViewHolder.getInstance(inflater, parent)
            MenuListRow.VIEW_TYPE_MENU_LINEAR -> MenuListLinearViewHolder.getInstance(inflater, parent)
            else -> throw IllegalArgumentException()
        }
    }
}
