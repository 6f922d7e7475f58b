/*
 * Base RecyclerView holder that keeps the last bound item and the item view's context, and offers
 * empty hooks for subclasses.
 */
package com.branodex.android.presentation.view.viewholder

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun willOverrideClickListener(): Boolean = false

    /**
     * This is null until the first bindItem. Nothing here clears it, so after recycling it still
     * holds the previous item.
     */
    var item: T? = null
    var context: Context = itemView.context
        protected set

    @CallSuper
    open fun bindItem(item: T, position: Int) {
        this.item = item
    }

    @CallSuper
    fun onUnbind() {
    }

    open fun onRecycled() {
    }

    open fun onAttachToWindow() {
    }

    @CallSuper
    open fun onDetachFromWindow() {
    }

    open fun onView() {
    }

    open fun onHide() {
    }
}
