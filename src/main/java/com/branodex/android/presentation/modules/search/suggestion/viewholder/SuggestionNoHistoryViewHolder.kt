/*
 * Shows a fixed row, inflated from listrow_suggestion_not_history, in the suggestion list, and
 * adds no binding or click handling beyond the base holder.
 */
package com.branodex.android.presentation.modules.search.suggestion.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.presentation.modules.search.suggestion.SearchSuggestionCallback
import com.branodex.android.presentation.modules.search.suggestion.SuggestionRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class SuggestionNoHistoryViewHolder(itemView: View) : BaseCallbackViewHolder<SuggestionRow, SearchSuggestionCallback>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SuggestionNoHistoryViewHolder {
            // The view is inflated unattached, so the RecyclerView adds it and the parent only
            // supplies layout params.
            val view = inflater.inflate(R.layout.listrow_suggestion_not_history, parent, false)
            return SuggestionNoHistoryViewHolder(view)
        }
    }
}
