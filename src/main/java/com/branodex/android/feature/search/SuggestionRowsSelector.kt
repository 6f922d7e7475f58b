/*
 * Reads only the suggestionRows field out of a search contents state.
 */
package com.branodex.android.feature.search

object SuggestionRowsSelector {
    fun selectSuggestionRows(state: SearchContentsContract.State) =
        state.suggestionRows
}
