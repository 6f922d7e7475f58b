/*
 * Builds a ReplaceRow action that swaps the given brands row, found by its id, for a new BrandsRow
 * holding the loaded brands. An empty brand list still produces a replacement row.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.BrandList
import com.branodex.android.feature.contentlist.model.ContentListRow

class ReplaceBrandsRowMapper(private val source: ContentListRow.BrandsRow) : (List<BrandList.Brand>) -> TabContentsContract.Action {
    override fun invoke(brands: List<BrandList.Brand>): TabContentsContract.Action {
        return TabContentsContract.Action.ReplaceRow(
            ContentListRow.BrandsRow(brands),
            source.id
        )
    }
}
