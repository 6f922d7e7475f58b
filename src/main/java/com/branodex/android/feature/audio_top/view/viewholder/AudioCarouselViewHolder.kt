/*
 * Binds an AudioCarousel or AudioGenreCarousel row to a horizontal RecyclerView with its own
 * adapter of program cards. The inner adapter is created lazily on the first bind, after callback
 * has been set, and it reads item at that moment. That makes card width, 95dp for AudioCarousel
 * and 150dp otherwise, fixed for the holder's lifetime. Each card attached to the window is
 * reported through the callback, and onRedisplayView reports the visible cards again. The inner
 * layout manager is exposed so AudioTopAdapter can save and restore the carousel's scroll.
 */
package com.branodex.android.feature.audio_top.view.viewholder

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.dp2px
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.feature.audio_top.view.AudioTopAdapter
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil

class AudioCarouselViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback>(itemView),
    AudioTopContract.AudioCarouselView, AudioTopAdapter.NestedRecyclerViewViewHolder {

    /**
     * Puts a 12dp gap before every card except the first.
     */
    private class CarouselItemDecoration(private val context: Context) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)

            // The first item doesn't need a left spacing
            if (position != 0) outRect.set(context.dp2px(12).toInt(), 0, 0, 0)
        }
    }

    /**
     * Despite its name, height is applied as each card's width in dp, while the card's height
     * matches the carousel.
     */
    private class CarouselAdapter(
        private val context: Context,
        callback: AudioTopContract.Callback,
        private val height: Int
    ) :
        ArrayCallbackAdapter<AudioProgramViewHolder, AudioTopContract.Callback, AudioTopContract.Row>(
            context,
            callback
        ) {
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): AudioProgramViewHolder {
            return AudioProgramViewHolder.getInstance(inflater, parent).apply {
                itemView.layoutParams =
                    ViewGroup.LayoutParams(context.dp2px(height).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Set in bindItem before adapter is first touched. Reading it earlier, for example through
     * notifyProgramInCarousel, throws because it is lateinit.
     */
    private lateinit var callback: AudioTopContract.Callback
    private val adapter: CarouselAdapter by lazy {
        CarouselAdapter(
            context,
            callback,
            if (item?.type == AudioTopContract.Row.Type.AudioCarousel) 95 else 150
        ).apply {
            // The inner RecyclerView is wired up only once, inside the lazy initializer, so
            // rebinding never adds a second decoration or listener.
            itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.carousel)
                .run {
                    adapter = this@apply
                    layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    addItemDecoration(CarouselItemDecoration(context))
                    addOnChildAttachStateChangeListener(object :
                        androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener {
                        override fun onChildViewDetachedFromWindow(view: View) {
                            // not used
                        }

                        override fun onChildViewAttachedToWindow(view: View) {
                            // The child position can be NO_POSITION, which notifyProgramInCarousel
                            // ignores.
                            notifyProgramInCarousel(getChildAdapterPosition(view))

                            // set contentDescription for testing
                            if (adapterPosition != androidx.recyclerview.widget.RecyclerView.NO_POSITION && BuildUtil.isStagingOrQa()) {
                                view.contentDescription = "Audio_" +
                                        "${if (item?.type == AudioTopContract.Row.Type.AudioGenreCarousel) "Genre" else "History"}" + "Program"
                            }
                        }
                    })
                }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioCarouselViewHolder {
            val view = inflater.inflate(R.layout.audiorow_carousel, parent, false)
            return AudioCarouselViewHolder(view)
        }
    }

    override fun bindItem(
        item: AudioTopContract.Row,
        position: Int,
        callback: AudioTopContract.Callback
    ) {
        super.bindItem(item, position, callback)

        // Rows of any other type return here, so the inner adapter is neither created nor changed.
        val carousel = (item as? AudioTopContract.Row.AudioCarousel)?.programs
            ?: (item as? AudioTopContract.Row.AudioGenreCarousel)?.programs
            ?: return

        this.callback = callback
        adapter.setItems(carousel, null)
    }

    /**
     * Reports only Program items, passing the program id, its section type and the card's index in
     * the carousel.
     */
    private fun notifyProgramInCarousel(position: Int) {
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return
        }

        val item = adapter.getItem(position)
        if (item is AudioTopContract.Row.Program) {
            callback.onViewProgramRowInCarousel(item.program.id, item.sectionType, position)
        }
    }

    override fun layoutManager(): androidx.recyclerview.widget.RecyclerView.LayoutManager? {
        val recyclerView =
            itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.carousel)
        return recyclerView.layoutManager
    }

    override fun onRedisplayView() {
        val recyclerView =
            itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.carousel)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // When nothing is visible, both finders return NO_POSITION, so the range is -1..-1. The
        // single call with -1 then returns early.
        for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
            notifyProgramInCarousel(i)
        }
    }
}
