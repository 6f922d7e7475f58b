/*
 * Shows a horizontally paged carousel of image cells inside one list row and reports which image
 * is on screen. bindItem stores the callback, fills a lazily built adapter and reports the first
 * image. After that, a scroll listener reports each image that becomes fully visible. The callback
 * must be stored before the adapter is first read, because the lazy block uses it.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.PointStartData
import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.R
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.feature.pointtop.view.viewholder.CarouselViewHolder.PointCarouselImageViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class PointCarouselViewHolder(itemView: View) : BaseCallbackViewHolder<PointTopContract.Row, PointTopListCallback>(itemView) {

    private lateinit var callback: PointTopListCallback

    private val adapter: CarouselAdapter by lazy {
        // The adapter is built with the callback from the first bind. The scroll listener instead
        // reads the callback property on each scroll, so it follows later binds.
        CarouselAdapter(context, callback).also {
            itemView.findViewById<RecyclerView>(R.id.carousel).run {
                // Kept because inside the scroll listener object, this refers to the listener
                // rather than the RecyclerView.
                val carouselView = this
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = it
                PagerSnapHelper().attachToRecyclerView(this)
                // Report each newly fully visible carousel item once
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    private var lastCenteredPosition: Int = 0
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val position = (carouselView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        // Mid-swipe, no item may be fully visible, which gives NO_POSITION. The
                        // tracked position starts at 0 because bindItem already reported item 0.
                        // Swiping 0, then 1, then back to 0 reports 1 and then 0.
                        if (position == RecyclerView.NO_POSITION || lastCenteredPosition == position) return
                        lastCenteredPosition = position
                        callback.onViewCarouselImage(it.getItem(position), position)
                    }
                })
            }
        }
    }

    override fun bindItem(item: PointTopContract.Row, position: Int, callback: PointTopListCallback) {
        super.bindItem(item, position, callback)
        this.callback = callback
        (item as? PointTopContract.Row.CarouselRow)?.let {
            adapter.setItems(it.imageCells)
            // imageCells must not be empty, because first() throws on an empty list.
            callback.onViewCarouselImage(it.imageCells.first(), 0)
        }
    }

    class CarouselAdapter(context: Context, callback: PointTopListCallback) : ArrayCallbackAdapter<PointCarouselImageViewHolder, PointTopListCallback, PointStartData.ImageCell>(context, callback) {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): PointCarouselImageViewHolder {
            return PointCarouselImageViewHolder.getInstance(inflater, parent)
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): PointCarouselViewHolder {
            val view = inflater.inflate(R.layout.listrow_point_carousel, parent, false)
            return PointCarouselViewHolder(view)
        }
    }
}
