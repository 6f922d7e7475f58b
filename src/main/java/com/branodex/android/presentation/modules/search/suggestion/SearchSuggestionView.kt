/*
 * A RecyclerView that shows search suggestions in a vertical list and owns its
 * SearchSuggestionAdapter. Call setup first to create the adapter, then use setSuggestions to push
 * new rows.
 */
package com.branodex.android.presentation.modules.search.suggestion

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.presentation.view.adapter.ArrayAdapter

class SearchSuggestionView : RecyclerView {
    /**
     * Created only by setup, so calling setSuggestions before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var suggestionAdapter: SearchSuggestionAdapter

    constructor(context: Context) : super(context) {
        layoutManager = LinearLayoutManager(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        layoutManager = LinearLayoutManager(context)
    }

    fun setSuggestions(suggestions: List<SuggestionRow>) {
        // Replaces the adapter's whole list with the given rows.
        suggestionAdapter.setItems(suggestions)
    }

    fun setup(callback: SearchSuggestionCallback) {
        // Calling setup again builds a fresh adapter with the new callback, and any rows already
        // set are dropped.
        suggestionAdapter = SearchSuggestionAdapter(context, callback)
        adapter = suggestionAdapter
    }
}
