/*
 * Describes one row of the suggestion list: its ViewType, plus a Query only for query rows. The
 * factories build history or suggestion query rows, and the fixed rows carry a null query.
 */
package com.branodex.android.presentation.modules.search.suggestion

data class SuggestionRow(
    val viewType: ViewType,
    val query: Query? = null,
) {
    data class Query(
        val query: String,
        val type: QueryType,
    )

    /**
     * Entry order matters: the adapter uses ordinals as RecyclerView view types and turns them
     * back through entries.
     */
    enum class ViewType {
        Query,
        HistoryHeader,
        NotFound,
        NoHistory,
    }

    enum class QueryType {
        History,
        Suggestion
    }

    companion object {
        fun ofHistory(query: String): SuggestionRow {
            return SuggestionRow(viewType = ViewType.Query, query = Query(query, QueryType.History))
        }

        fun ofSuggestion(query: String): SuggestionRow {
            return SuggestionRow(
                viewType = ViewType.Query,
                query = Query(query, QueryType.Suggestion)
            )
        }
    }
}
