/*
 * Builds a state transformer that swaps the brands row in the content list for a copy of a given
 * row carrying a new brand list.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.BrandList
import com.branodex.android.feature.contentlist.model.ContentListRow

internal class BrandsRowReplacer(
    private val presenter: ContentsPresenter,
    private val row: ContentListRow.BrandsRow,
    private val list: List<BrandList.Brand>
) : (TabContentsContract.State) -> TabContentsContract.State {

    // Reads the presenter's current state (protected in the base presenter), not the passed-in value.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invoke(it: TabContentsContract.State): TabContentsContract.State {
        return presenter.state.run {
            copy(contentListRows = contentListRows.map {
                // Every BrandsRow is replaced with row.copy(list), not only the first one; other
                // rows keep their position and instance, so the row count never changes.
                when (it) {
                    is ContentListRow.BrandsRow -> row.copy(list)
                    else -> it
                }
            })
        }
    }
}
