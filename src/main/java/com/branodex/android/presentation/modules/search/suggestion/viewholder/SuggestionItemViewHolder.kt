/*
 * Builds one search suggestion row, which shows an icon chosen by query type next to the query
 * text, and reports taps on the whole row to the callback with that row's query. getInstance
 * inflates the row, and bindItem fills it from a SuggestionRow and attaches the listener.
 */
package com.branodex.android.presentation.modules.search.suggestion.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.databinding.ListrowSuggestionBinding
import com.branodex.android.presentation.modules.search.suggestion.SearchSuggestionCallback
import com.branodex.android.presentation.modules.search.suggestion.SuggestionRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class SuggestionItemViewHolder(private val binding: ListrowSuggestionBinding) : BaseCallbackViewHolder<SuggestionRow, SearchSuggestionCallback>(binding.root) {
    /**
     * Returns true, and bindItem sets its own click listener on the root view.
     */
    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SuggestionItemViewHolder {
            val binding = ListrowSuggestionBinding.inflate(inflater, parent, false)

            return SuggestionItemViewHolder(binding)
        }

        private fun dispatchSuggestionClick(callback: SearchSuggestionCallback, query: SuggestionRow.Query, view: View) {
            callback.onSuggestionClick(query)
        }
    }

    override fun bindItem(item: SuggestionRow, position: Int, callback: SearchSuggestionCallback) {
        super.bindItem(item, position, callback)

        // Rows whose query is null stop after the base binding, so nothing below is set for them.
        val query = item.query ?: return

        // The when has no else branch, so every QueryType value must map to an icon here.
        binding.icon.setImageResource(when (query.type) {
            SuggestionRow.QueryType.History -> R.drawable.ic_history_24dp
            SuggestionRow.QueryType.Suggestion -> R.drawable.ic_search_24dp
        })
        binding.word.text = query.query

        // Each bind replaces the previous listener, so a recycled row reports the query it now
        // shows.
        binding.root.setOnClickListener { dispatchSuggestionClick(callback, query, it) }
    }
}
