/*
 * Reads the nullable row list from a morning state, inlined at each call.
 */
package com.branodex.android.feature.morning

object RowsSelector {
    @Suppress("NOTHING_TO_INLINE")
    inline fun selectRows(state: MorningContract.State) = state.rows
}
