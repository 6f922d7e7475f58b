package com.branodex.android.feature.search

import com.branodex.android.presentation.modules.search.suggestion.SuggestionRow

/**
 * A row of the suggestion list: a suggested word, a history entry or one of the placeholder rows.
 */
typealias Suggestion = SuggestionRow
