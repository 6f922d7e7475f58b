/*
 * Binds a grid image row in the point top list. It loads the row's image into the image view,
 * fitted to center, and makes the whole row clickable. Rows of any other type pass the cast check
 * unbound, and the view keeps its previous state.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.R
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.presentation.view.custom.ForegroundImageView
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class GridImageViewHolder(itemView: View) : BaseCallbackViewHolder<PointTopContract.Row, PointTopListCallback>(itemView) {

    /**
     * Returns true, and bindItem then installs its own listener on itemView for grid image rows.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: PointTopContract.Row, position: Int, callback: PointTopListCallback) {
        super.bindItem(item, position, callback)
        (item as? PointTopContract.Row.GridImageRow)?.let {
            itemView.findViewById<ForegroundImageView>(R.id.image).load(it.imageCell.imageUrl, scaleType = ScaleType.FitCenter)
            // A fresh listener is set on every bind, so a recycled view reports the row it now
            // shows, not an earlier one.
            itemView.setOnClickListener(GridImageClickListener(it, callback))
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): GridImageViewHolder {
            val view = inflater.inflate(R.layout.listrow_grid_image, parent, false)
            return GridImageViewHolder(view)
        }
    }
}
