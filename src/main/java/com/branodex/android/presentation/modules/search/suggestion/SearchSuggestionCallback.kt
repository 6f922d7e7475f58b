/*
 * Receives clicks from suggestion rows, either a chosen query or the delete-history action.
 */
package com.branodex.android.presentation.modules.search.suggestion

interface SearchSuggestionCallback {
    fun onSuggestionClick(query: SuggestionRow.Query)
    fun onDeleteHistoryClick()
}
