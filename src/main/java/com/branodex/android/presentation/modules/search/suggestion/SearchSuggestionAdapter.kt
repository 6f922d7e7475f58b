/*
 * Turns a list of SuggestionRow items into RecyclerView rows for search suggestions, passing the
 * SearchSuggestionCallback on to the base adapter. Each row's ViewType picks its view holder.
 * getItemViewType sends the enum ordinal, and onCreateViewHolder turns that number back into the
 * enum, so both rely on the same entry order. Stable ids are turned on so rows can be tracked
 * across list updates.
 */
package com.branodex.android.presentation.modules.search.suggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.presentation.modules.search.suggestion.viewholder.SuggestionHistoryHeaderViewHolder
import com.branodex.android.presentation.modules.search.suggestion.viewholder.SuggestionItemViewHolder
import com.branodex.android.presentation.modules.search.suggestion.viewholder.SuggestionNoHistoryViewHolder
import com.branodex.android.presentation.modules.search.suggestion.viewholder.SuggestionNotFoundViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.IdGenerator

class SearchSuggestionAdapter(context: Context, callback: SearchSuggestionCallback) :
    ArrayCallbackAdapter<BaseCallbackViewHolder<SuggestionRow, SearchSuggestionCallback>, SearchSuggestionCallback, SuggestionRow>(
        context = context,
        callback = callback,
        isListVisible = { true },
    ) {
    // Held for the adapter's whole lifetime and used only by getItemId to turn query key strings
    // into Long ids.
    val idGenerator = IdGenerator()

    init {
        // Set in init because RecyclerView refuses this change once the adapter has observers;
        // from then on it tracks rows by getItemId.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<SuggestionRow, SearchSuggestionCallback> {
        // This reverses getItemViewType. A number outside the enum's range would throw, so view
        // types must come only from that method.
        return when (SuggestionRow.ViewType.entries[viewType]) {
            SuggestionRow.ViewType.Query -> SuggestionItemViewHolder.getInstance(inflater, parent)
            SuggestionRow.ViewType.HistoryHeader -> SuggestionHistoryHeaderViewHolder.getInstance(
                inflater,
                parent
            )

            SuggestionRow.ViewType.NotFound -> SuggestionNotFoundViewHolder.getInstance(
                inflater,
                parent
            )

            SuggestionRow.ViewType.NoHistory -> SuggestionNoHistoryViewHolder.getInstance(
                inflater,
                parent
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return when (item.viewType) {
            // The key joins type and text: ofHistory("shoes") gives "History:shoes" and
            // ofSuggestion("shoes") gives "Suggestion:shoes", so the same text in both groups gets
            // separate keys.
            SuggestionRow.ViewType.Query -> idGenerator.get("${item.query?.type}:${item.query?.query}")
            // Rows with no query get fixed negative ids, so any two rows of the same fixed type
            // share one id.
            SuggestionRow.ViewType.HistoryHeader -> -1L
            SuggestionRow.ViewType.NotFound -> -2L
            SuggestionRow.ViewType.NoHistory -> -3L
        }
    }
}
