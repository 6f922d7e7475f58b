package com.branodex.android.feature.audio_top.view.viewholder

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.dp2px
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.feature.audio_top.view.AudioTopAdapter
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil

class AudioFollowingProgramsViewHolder(itemView: View) : BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback>(itemView), AudioTopContract.AudioCarouselView, AudioTopAdapter.NestedRecyclerViewViewHolder {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) = AudioFollowingProgramsViewHolder(inflater.inflate(R.layout.audiorow_following_programs, parent, false))
    }

    private lateinit var callback: AudioTopContract.Callback

    /**
     * Lazy so the carousel is set up once, on first use. bindItem assigns callback just before
     * that first use, and reading the lateinit callback earlier would throw. Until then the
     * carousel has no layout manager, so onRedisplayView returns early.
     */
    private val adapterLazy = lazy {
        FollowingProgramsAdapter(context, callback).also { adapter ->
            itemView.findViewById<RecyclerView>(R.id.carousel).apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SpacingItemDecoration(context))
                addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        // Every child attach reports its row as viewed, so scrolling an item back
                        // into view reports it again.
                        this@AudioFollowingProgramsViewHolder.viewProgramRow(this@apply.getChildAdapterPosition(view))
                        // The label is set only in staging or QA builds, and only while this outer
                        // holder has a position.
                        if (this@AudioFollowingProgramsViewHolder.adapterPosition != RecyclerView.NO_POSITION && BuildUtil.isStagingOrQa) {
                            view.contentDescription = "Audio_FollowingProgram"
                        }
                    }

                    override fun onChildViewDetachedFromWindow(view: View) = Unit
                })
            }
        }
    }

    private val adapter by adapterLazy

    internal fun viewProgramRow(position: Int) {
        // NO_POSITION arrives for children that are not yet bound or are being removed.
        if (position != RecyclerView.NO_POSITION) {
            val row = adapter.getItem(position)
            if (row !is AudioTopContract.Row.FollowingProgram) {
                return
            }
            // seq is the index inside the carousel, not the row's place in the outer list.
            callback.onViewProgramRowInCarousel(
                    contentId = row.followingProgram.id,
                    location = Location.audioFollowingPrograms.value,
                    seq = position
            )
        }
    }

    override fun layoutManager(): RecyclerView.LayoutManager? {
        return itemView.findViewById<RecyclerView>(R.id.carousel).layoutManager
    }

    override fun onRedisplayView() {
        val layoutManager = itemView.findViewById<RecyclerView>(R.id.carousel).layoutManager ?: return
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        // With no visible items both calls return NO_POSITION, so the loop runs once with -1, and
        // viewProgramRow ignores that value.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        for (position in firstVisiblePosition..lastVisiblePosition) {
            viewProgramRow(position)
        }
    }

    override fun bindItem(item: AudioTopContract.Row, position: Int, callback: AudioTopContract.Callback) {
        super.bindItem(item, position, callback)

        if (item !is AudioTopContract.Row.AudioFollowingPrograms) {
            return
        }
        // A null list returns before callback is set, so the carousel keeps its previous items. On
        // a first bind the carousel is never built.
        val followingPrograms = item.followingPrograms ?: return
        this.callback = callback
        adapter.setItems(followingPrograms, null)
    }

    class FollowingProgramsAdapter(private val context: Context, callback: AudioTopContract.Callback) : ArrayCallbackAdapter<AudioFollowingProgramViewHolder, AudioTopContract.Callback, AudioTopContract.Row>(context, callback) {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): AudioFollowingProgramViewHolder {
            return AudioFollowingProgramViewHolder.getInstance(inflater, parent).apply {
                // Each item is 66dp wide and takes the full height of the carousel.
                itemView.layoutParams = ViewGroup.LayoutParams(
                        context.dp2px(66).toInt(),
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    private class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every item except the first gets a 12dp gap on its left, so items sit 12dp apart and
            // the first lines up with the edge.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.set(context.dp2px(12).toInt(), 0, 0, 0)
            }
        }
    }
}
