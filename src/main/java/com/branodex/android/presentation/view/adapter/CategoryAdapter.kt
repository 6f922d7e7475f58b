/*
 * Lists category rows in a RecyclerView with stable ids, choosing each row's holder by the row's
 * view type.
 */
package com.branodex.android.presentation.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.presentation.model.CategoryListRow
import com.branodex.android.presentation.view.viewholder.CategoryViewHolder

class CategoryAdapter(context: Context) : ArrayAdapter<CategoryViewHolder, CategoryListRow>
  (context) {

  init {
    setHasStableIds(true)
  }

  /**
   * The category id is the stable id, so rows with the same category keep the same identity across
   * updates.
   */
  override fun getItemId(position: Int): Long {
    return getItem(position).category.id
  }

  override fun getItemViewType(position: Int): Int {
    return getItem(position).viewType.ordinal
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType:
  Int):
      CategoryViewHolder {
    // The int view type is the enum ordinal from getItemViewType, mapped back here. The when has
    // to cover every constant, so adding a ViewType fails to compile until it gets a branch.
    val t: CategoryListRow.ViewType = CategoryListRow.ViewType.values()[viewType]
    return when (t) {
      CategoryListRow.ViewType.Category -> CategoryViewHolder.getInstance(inflater, parent)
    }
  }
}
