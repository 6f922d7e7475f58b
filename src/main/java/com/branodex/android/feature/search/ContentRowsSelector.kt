/*
 * Reads only the contentRows field out of a search contents state.
 */
package com.branodex.android.feature.search

object ContentRowsSelector {
    fun selectContentRows(state: SearchContentsContract.State) =
        state.contentRows
}
