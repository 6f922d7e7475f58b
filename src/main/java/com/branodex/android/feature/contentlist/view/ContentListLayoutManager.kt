/*
 * Grid layout manager whose span sizes depend on each adapter row. CouponRow,
 * ImageCellMultiColumnRow and AdStubCouponTab take one span each, and every other row takes all
 * spanCount spans. For example, with spanCount 2, two CouponRows share one line.
 */
package com.branodex.android.feature.contentlist.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.branodex.android.feature.contentlist.model.ContentListRow

class ContentListLayoutManager(
    context: Context,
    spanCount: Int,
    adapter: ContentListAdapter,
) : GridLayoutManager(
    context,
    spanCount,
) {

    init {
        this.spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The cast throws if the adapter returns an item that is not a ContentListRow.
                val row = adapter.getItem(position) as ContentListRow
                return if (row is ContentListRow.CouponRow || row is ContentListRow.ImageCellMultiColumnRow || row is ContentListRow.AdStubCouponTab) {
                    1
                } else {
                    spanCount
                }
            }
        }
    }
}
