/*
 * Feeds the audio top screen's rows into a RecyclerView, picking a view holder for each row type
 * and keeping the scroll position of each nested horizontal list across recycling. The view type
 * is the ordinal of the row's Type, and onCreateViewHolder indexes Type.values() with it, so both
 * sides depend on the same enum order. Row ids act as item ids and as keys of scrollStates.
 * onViewRecycled stores a nested list's layout manager state, and onBindViewHolder puts it back
 * when a holder is later bound to a row with the same id. The adapter also answers drawAbove as
 * the DividerSelector.
 */
package com.branodex.android.feature.audio_top.view

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.feature.audio_top.view.viewholder.AudioCarouselViewHolder
import com.branodex.android.feature.audio_top.view.viewholder.AudioFollowingProgramViewHolder
import com.branodex.android.feature.audio_top.view.viewholder.AudioFollowingProgramsViewHolder
import com.branodex.android.feature.audio_top.view.viewholder.AudioHeaderViewHolder
import com.branodex.android.feature.audio_top.view.viewholder.AudioMultiCarouselViewHolder
import com.branodex.android.feature.audio_top.view.viewholder.AudioProgramViewHolder
import com.branodex.android.feature.audio_top.view.viewholder.AudioProgressViewHolder
import com.branodex.android.feature.audio_top.view.viewholder.AudioSectionHeaderViewHolder
import com.branodex.android.feature.audio_top.view.viewholder.AudioTopSectionHeaderViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioTopAdapter(context: Context, callback: AudioTopContract.Callback) :
    ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<AudioTopContract.Row, in AudioTopContract.Callback>, AudioTopContract.Callback, AudioTopContract.Row>(context, callback), AudioTopItemDecoration.DividerSelector {

    /**
     * Implemented by holders that contain their own list. Scroll state is saved and restored only
     * for holders that implement this and return a non-null layout manager.
     */
    interface NestedRecyclerViewViewHolder {
        fun layoutManager(): RecyclerView.LayoutManager?
    }

    /**
     * Keyed by row id, so a saved state is applied only to a holder later bound to a row with that
     * id. Entries live as long as the adapter does.
     */
    private val scrollStates = HashMap<Long, Parcelable>()

    /**
     * True only for a SectionHeader that is not first and does not directly follow a Header. For
     * types [Header, SectionHeader, Program, SectionHeader], position 1 gives false and position 3
     * gives true.
     */
    override fun drawAbove(position: Int): Boolean =
        position != 0
                && getItemViewType(position) == AudioTopContract.Row.Type.SectionHeader.ordinal
                && getItemViewType(position - 1) != AudioTopContract.Row.Type.Header.ordinal

    /**
     * The row id doubles as the scrollStates key, so two rows sharing an id would share one saved
     * scroll position.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback> {
        // AudioCarousel and AudioGenreCarousel share one holder class, which sizes its cards from
        // the row type. Their view types still differ, so each is created and reused separately.
        return when (AudioTopContract.Row.Type.values()[viewType]) {
            AudioTopContract.Row.Type.Header -> AudioHeaderViewHolder.getInstance(inflater, parent)
            AudioTopContract.Row.Type.SectionHeader -> AudioSectionHeaderViewHolder.getInstance(inflater, parent)
            AudioTopContract.Row.Type.TopSectionHeader -> AudioTopSectionHeaderViewHolder.getInstance(inflater, parent)
            AudioTopContract.Row.Type.Program -> AudioProgramViewHolder.getInstance(inflater, parent)
            AudioTopContract.Row.Type.AudioFollowingPrograms -> AudioFollowingProgramsViewHolder.getInstance(inflater, parent)
            AudioTopContract.Row.Type.FollowingProgram -> AudioFollowingProgramViewHolder.getInstance(inflater, parent)
            AudioTopContract.Row.Type.Progress -> AudioProgressViewHolder.getInstance(inflater, parent)
            AudioTopContract.Row.Type.AudioCarousel -> AudioCarouselViewHolder.getInstance(inflater, parent)
            AudioTopContract.Row.Type.AudioGenreCarousel -> AudioCarouselViewHolder.getInstance(inflater, parent)
            AudioTopContract.Row.Type.AudioMultiCarousel -> AudioMultiCarouselViewHolder.getInstance(inflater, parent)
        }
    }

    // Restores the saved scroll state of a nested list, or scrolls it back to the start
    override fun onBindViewHolder(
        holder: BaseCallbackViewHolder<AudioTopContract.Row, in AudioTopContract.Callback>,
        position: Int
    ) {
        // Binding through super first lets holder.item refer to this row before its id is read
        // below.
        super.onBindViewHolder(holder, position)
        (holder as? NestedRecyclerViewViewHolder)?.let {
            it.layoutManager()?.let { layoutManager ->
                val id = holder.item?.id ?: return
                // With no saved state the list is scrolled to 0, so a reused holder doesn't keep
                // the previous row's offset.
                scrollStates[id]?.let { scrollPosition ->
                    layoutManager.onRestoreInstanceState(scrollPosition)
                } ?: let {
                    layoutManager.scrollToPosition(0)
                }
            }
        }
    }

    // Saves the scroll state of a nested list by row id
    override fun onViewRecycled(holder: BaseCallbackViewHolder<AudioTopContract.Row, in AudioTopContract.Callback>) {
        super.onViewRecycled(holder)
        // A holder with no bound item has no key, so nothing is saved.
        val id = holder.item?.id ?: return
        (holder as? NestedRecyclerViewViewHolder)?.let {
            it.layoutManager()?.let { layoutManager ->
                layoutManager.onSaveInstanceState()?.let { scrollPosition -> scrollStates[id] = scrollPosition }
            }
        }
    }
}
