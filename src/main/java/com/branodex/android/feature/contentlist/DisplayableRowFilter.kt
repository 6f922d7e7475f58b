/*
 * A predicate that decides which rows count as list content: it returns true only for rows
 * matching one of eight row types.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

// Row types that count as list content
internal object DisplayableRowFilter : (ContentListRow) -> Boolean {
    /**
     * The is checks also accept subtypes of each listed type. A row matching none of the eight
     * returns false.
     */
    override fun invoke(it: ContentListRow): Boolean = (
            it is ContentListRow.WithArticle ||
                    it is ContentListRow.WithAdStub ||
                    it is ContentListRow.ArticleLikeCellRow ||
                    it is ContentListRow.BrandsRow ||
                    it is ContentListRow.CouponRow ||
                    it is ContentListRow.WithImageCell ||
                    it is ContentListRow.MultiColumnRow ||
                    it is ContentListRow.WebView
            )
}
