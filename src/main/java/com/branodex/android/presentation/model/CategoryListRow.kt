/*
 * Wraps a Category as a list row tagged with a view type. getInstance is the shorthand for the
 * only type there is, Category.
 */
package com.branodex.android.presentation.model

import com.branodex.android.entity.Category

data class CategoryListRow(
        val category: Category,
        val viewType: ViewType
) {
    enum class ViewType {
        Category,
    }

    companion object {
        fun getInstance(category: Category): CategoryListRow {
            return CategoryListRow(category, ViewType.Category)
        }
    }
}
