/*
 * Binds one carousel image cell. It loads the item's imageUrl into the cell's ImageView with a
 * corner radius of 3 and sends taps to the shared PointTopListCallback.
 */
package com.branodex.android.feature.pointtop.view.viewholder.CarouselViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.branodex.android.entity.PointStartData
import com.branodex.android.extension.loadWithListener
import com.branodex.android.feature.pointtop.R
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class PointCarouselImageViewHolder(itemView: View) :
    BaseCallbackViewHolder<PointStartData.ImageCell, PointTopListCallback>(itemView) {

    override fun bindItem(
        item: PointStartData.ImageCell,
        position: Int,
        callback: PointTopListCallback
    ) {
        super.bindItem(item, position, callback)
        itemView.run {
            findViewById<ImageView>(R.id.image).apply {
                loadWithListener(item.imageUrl, radius = 3)
                setOnClickListener {
                    // adapterPosition is read at tap time, not taken from bindItem's position, so
                    // a cell that has moved since binding reports its current slot.
                    callback.onClickCarouselImage(item, adapterPosition)
                }
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): PointCarouselImageViewHolder {
            val itemView =
                inflater.inflate(R.layout.calousel_image_cell, parent, false)
            return PointCarouselImageViewHolder(itemView)
        }
    }
}
