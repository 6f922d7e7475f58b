/*
 * Shows a horizontally paging carousel whose pages each hold one or two audio items, and reports
 * items as viewed. bindItem stores the callback, then feeds the row's contents to a lazily built
 * nested adapter. Building that adapter also wires up the nested RecyclerView. Page attachment and
 * onRedisplayView both go through trackItemAt, which maps a page index to flat item positions.
 */
package com.branodex.android.feature.audio_top.view.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.feature.audio_top.view.AudioTopAdapter
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil

internal class AudioMultiCarouselViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback>(itemView),
    AudioTopContract.AudioCarouselView,
    AudioTopAdapter.NestedRecyclerViewViewHolder {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioMultiCarouselViewHolder {
            val view = inflater.inflate(R.layout.audiorow_multi_carousel, parent, false)
            return AudioMultiCarouselViewHolder(view)
        }
    }

    /**
     * Assigned in bindItem and read by both the lazy adapter builder and trackItemAt, so reading
     * it before the first bind that has contents throws.
     */
    private lateinit var callback: AudioTopContract.Callback

    /**
     * Built once, on the first bind with contents, and keeps the callback held at that moment;
     * building it also gives the carousel its adapter, snap helper, horizontal layout manager and
     * attach listener.
     */
    private val adapter by lazy {
        AudioCarouselAdapter(context, callback).also { adapter ->
            itemView.findViewById<RecyclerView>(R.id.carousel).let {
                it.adapter = adapter
                // Makes scrolling settle on one page at a time.
                PagerSnapHelper().attachToRecyclerView(it)
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
                it.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        // The child position can be NO_POSITION, which trackItemAt ignores.
                        trackItemAt(it.getChildAdapterPosition(view))
                        // Labels the page with this outer row's position, not the page's own, and
                        // only on staging or QA builds.
                        if (adapterPosition != RecyclerView.NO_POSITION && BuildUtil.isStagingOrQa()) {
                            view.contentDescription =
                                "Audio_RecommendProgram_$adapterPosition"
                        }
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                    }
                })
            }
        }
    }

    override fun layoutManager(): RecyclerView.LayoutManager? {
        return itemView.findViewById<RecyclerView>(R.id.carousel).layoutManager
    }

    /**
     * Re-reports every page now visible; when nothing is visible both ends are NO_POSITION, which
     * gives the range -1..-1, and trackItemAt drops that single -1.
     */
    override fun onRedisplayView() {
        (itemView.findViewById<RecyclerView>(R.id.carousel).layoutManager as? LinearLayoutManager)?.let {
            it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()
        }?.forEach { position ->
            trackItemAt(position)
        }
    }

    override fun bindItem(item: AudioTopContract.Row, position: Int, callback: AudioTopContract.Callback) {
        super.bindItem(item, position, callback)
        if (item !is AudioTopContract.Row.AudioMultiCarousel) {
            return
        }

        item.contents?.let {
            this.callback = callback
            adapter.setItems(it, null)
        }
    }

    internal class AudioCarouselAdapter(
        context: Context,
        callback: AudioTopContract.Callback
    ) : ArrayCallbackAdapter<AudioWithEpisodeViewHolder, AudioTopContract.Callback,
        AudioTopContract.Row.AudioMultiCarousel.AudioWithEpisodes>(context, callback) {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            AudioWithEpisodeViewHolder.getInstance(inflater, parent)
    }

    /**
     * Page i maps to flat positions i*2 and i*2+1, so page 3 reports its first item at 6 and its
     * optional second item at 7; each item sends both a program event and an episode event.
     */
    internal fun trackItemAt(i: Int) {
        if (i == RecyclerView.NO_POSITION) return
        with(adapter.getItem(i)) {
            callback.onViewProgramRowInCarousel(firstContent.id, sectionType, i * 2)
            callback.onViewEpisodeRowInCarousel(
                firstContent.id, firstContent.episode.id, sectionType, i * 2
            )
            secondContent?.let {
                callback.onViewProgramRowInCarousel(it.id, sectionType, i * 2 + 1)
                callback.onViewEpisodeRowInCarousel(it.id, it.episode.id, sectionType, i * 2 + 1)
            }
        }
    }
}
