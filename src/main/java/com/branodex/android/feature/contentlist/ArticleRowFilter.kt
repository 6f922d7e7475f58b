/*
 * Tests whether a content list row is one of nine row kinds (articles, ad stubs, video ad stubs,
 * article-like cells, brands, coupons, image cells, multi-column rows and web views) or a subtype
 * of one of them.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal object ArticleRowFilter : (ContentListRow) -> Boolean {
    /**
     * Any other row kind yields false, so a new row type is rejected until it is added to this
     * chain.
     */
    override fun invoke(row: ContentListRow): Boolean =
        row is ContentListRow.WithArticle ||
            row is ContentListRow.WithAdStub ||
            row is ContentListRow.VideoAdStubRow ||
            row is ContentListRow.ArticleLikeCellRow ||
            row is ContentListRow.BrandsRow ||
            row is ContentListRow.CouponRow ||
            row is ContentListRow.WithImageCell ||
            row is ContentListRow.MultiColumnRow ||
            row is ContentListRow.WebView
}
