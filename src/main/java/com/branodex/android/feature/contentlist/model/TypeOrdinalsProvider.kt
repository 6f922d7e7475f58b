/*
 * Supplies every ContentListRow.Type ordinal, 0 through 58, in declaration order.
 */
package com.branodex.android.feature.contentlist.model

object TypeOrdinalsProvider : () -> List<Int> {
    override fun invoke(): List<Int> {
        return ContentListRow.Type.entries.map { it.ordinal }
    }
}
