/*
 * Declares Rx Observable loaders for the category list, one category's detail, and a category's
 * tab sections.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Category
import com.branodex.android.entity.CategoryDetail
import com.branodex.android.entity.Tab
import rx.Observable

interface CategoryRepository {
    fun loadCategories(): Observable<List<Category>>

    fun loadDetail(categoryId: Long): Observable<CategoryDetail>

    /**
     * fromChannelId is nullable, so callers without a channel pass null.
     */
    fun loadTabs(categoryId: Long, fromChannelId: Int?): Observable<List<Tab.Section>>
}
