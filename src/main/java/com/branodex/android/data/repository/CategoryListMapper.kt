/*
 * Unwraps a category response into its list of categories, for use with Observable.map.
 */
package com.branodex.android.data.repository

import com.branodex.android.entity.Category
import rx.functions.Func1

object CategoryListMapper : Func1<Category.Response, List<Category>> {
    override fun call(response: Category.Response) = response.categories
}
