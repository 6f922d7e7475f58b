/*
 * Builds the header row of the search suggestion history list and forwards taps on its delete
 * control to the callback's onDeleteHistoryClick. getInstance inflates the row, and bindItem runs
 * the base binding before attaching the delete listener, so the header sends clicks only after it
 * has been bound.
 */
package com.branodex.android.presentation.modules.search.suggestion.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.databinding.ListrowSuggestionHistoryHeaderBinding
import com.branodex.android.presentation.modules.search.suggestion.SearchSuggestionCallback
import com.branodex.android.presentation.modules.search.suggestion.SuggestionRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class SuggestionHistoryHeaderViewHolder(private val binding: ListrowSuggestionHistoryHeaderBinding) : BaseCallbackViewHolder<SuggestionRow, SearchSuggestionCallback>(binding.root) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SuggestionHistoryHeaderViewHolder {
            // Passing false leaves attaching to the RecyclerView, and the parent only supplies
            // layout params.
            val binding = ListrowSuggestionHistoryHeaderBinding.inflate(inflater, parent, false)

            return SuggestionHistoryHeaderViewHolder(binding)
        }

        private fun dispatchDeleteHistory(callback: SearchSuggestionCallback, view: View) {
            callback.onDeleteHistoryClick()
        }
    }

    override fun bindItem(item: SuggestionRow, position: Int, callback: SearchSuggestionCallback) {
        super.bindItem(item, position, callback)

        binding.delete.setOnClickListener { dispatchDeleteHistory(callback, it) }
    }
}
