/*
 * Wraps an ArrayList of suggestions in a SuggestionLoaded action, and instance exposes that
 * conversion as a function value.
 */
package com.branodex.android.feature.search

import com.branodex.android.feature.search.SearchContentsContract.Action.SuggestionLoaded

object SuggestionLoadedMapper {
    val instance: (ArrayList<Suggestion>) -> SuggestionLoaded = ::toSuggestionLoaded

    fun toSuggestionLoaded(
        suggestions: ArrayList<Suggestion>
    ): SuggestionLoaded =
        SuggestionLoaded(suggestions)
}
