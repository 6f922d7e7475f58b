/*
 * Builds the point top list by turning each PointTopContract.Row into a view holder chosen by its
 * Row.Type, with one holder class per Type value. The view type is the enum ordinal, and
 * onCreateViewHolder turns it back into the enum, so the two methods must stay in step. Item ids
 * come from each row's own id because stable ids are enabled. The callback passed to the
 * constructor reaches the holders through ArrayCallbackAdapter, and they forward user actions to
 * it.
 */
package com.branodex.android.feature.pointtop.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.view.viewholder.BalanceViewHolder
import com.branodex.android.feature.pointtop.view.viewholder.ChallengeHeaderViewHolder
import com.branodex.android.feature.pointtop.view.viewholder.ChallengeProgressViewHolder
import com.branodex.android.feature.pointtop.view.viewholder.GridImageViewHolder
import com.branodex.android.feature.pointtop.view.viewholder.PointCarouselViewHolder
import com.branodex.android.feature.pointtop.view.viewholder.PointExchangeGroupViewHolder
import com.branodex.android.feature.pointtop.view.viewholder.PointProgressViewHolder
import com.branodex.android.feature.pointtop.view.viewholder.SectionSeparatorViewHolder
import com.branodex.android.feature.pointtop.view.viewholder.SectionViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class PointTopAdapter(context: Context, callback: PointTopListCallback) :
    ArrayCallbackAdapter<BaseCallbackViewHolder<PointTopContract.Row, in PointTopListCallback>,
        PointTopListCallback, PointTopContract.Row>(context, callback) {

    init {
        // With stable ids turned on, RecyclerView matches old and new items by getItemId, so every
        // row needs an id that is unique within the list and stays the same for the same logical
        // row between updates.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The row supplies its id directly; two rows sharing an id would be treated as the same
        // item when the list changes.
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        // The Type ordinal is the view type number; onCreateViewHolder reverses it with values(),
        // so both sides agree even if the enum order changes.
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<PointTopContract.Row, PointTopListCallback> {
        // viewType only comes from getItemViewType, so it is always a valid index; any other
        // number would throw ArrayIndexOutOfBoundsException here.
        val rowType = PointTopContract.Row.Type.values()[viewType]
        // Because this when is used as an expression it must cover every Type, so adding a Type
        // value fails to compile until a holder is mapped for it.
        return when (rowType) {
            PointTopContract.Row.Type.Section -> SectionViewHolder.getInstance(inflater, parent)
            PointTopContract.Row.Type.Balance -> BalanceViewHolder.getInstance(inflater, parent)
            PointTopContract.Row.Type.Grid -> GridImageViewHolder.getInstance(inflater, parent)
            PointTopContract.Row.Type.ExchangeGroup -> PointExchangeGroupViewHolder.getInstance(
                inflater,
                parent
            )
            PointTopContract.Row.Type.Progress -> PointProgressViewHolder.getInstance(
                inflater,
                parent
            )
            PointTopContract.Row.Type.Challenge -> ChallengeProgressViewHolder.getInstance(
                inflater,
                parent
            )
            PointTopContract.Row.Type.ChallengeHeader -> ChallengeHeaderViewHolder.getInstance(
                inflater,
                parent
            )
            PointTopContract.Row.Type.Carousel -> PointCarouselViewHolder.getInstance(
                inflater,
                parent
            )
            PointTopContract.Row.Type.SectionSeparator -> SectionSeparatorViewHolder.getInstance(inflater, parent)
        }
    }
}
