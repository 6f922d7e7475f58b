/*
 * Builds the ordered row list for the search suggestion screen: suggestion rows first, then a
 * history header and history rows, and a single placeholder row only when nothing else was added.
 */
package com.branodex.android.feature.search

import com.branodex.android.presentation.modules.search.suggestion.SuggestionRow

class SuggestionRowsBuilder(
    val query: String
) {
    fun buildRows(suggestions: List<String>, history: List<String>): ArrayList<SuggestionRow> {
        return arrayListOf<SuggestionRow>().also { suggestionItems ->

            suggestionItems.addAll(suggestions.map { SuggestionRow.ofSuggestion(it) })

            // The header is added only when at least one history row follows it.
            if (history.isNotEmpty()) {
                suggestionItems.add(
                    SuggestionRow(
                        SuggestionRow.ViewType.HistoryHeader
                    )
                )
                suggestionItems.addAll(history.map { SuggestionRow.ofHistory(it) })
            }
            // Example: two suggestions and no history give two rows and no placeholder, while no
            // suggestions and no history give exactly one row.
            if (suggestionItems.isEmpty()) {
                if (query.isEmpty()) {
                    suggestionItems.add(
                        SuggestionRow(
                            SuggestionRow.ViewType.NoHistory
                        )
                    )
                } else {
                    suggestionItems.add(
                        SuggestionRow(
                            SuggestionRow.ViewType.NotFound
                        )
                    )
                }

            }
        }
    }
}
