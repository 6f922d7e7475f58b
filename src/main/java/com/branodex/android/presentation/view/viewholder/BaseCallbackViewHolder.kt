/*
 * Adds a bind that also receives a callback. It records every view given a listener through
 * setSafeOnClickListener, so onRecycled can remove those listeners and empty the list.
 */
package com.branodex.android.presentation.view.viewholder

import android.view.View
import androidx.annotation.CallSuper

abstract class BaseCallbackViewHolder<T, Callback>(itemView: View) : BaseViewHolder<T>(itemView) {
    val managedViews = ArrayList<View>()

    @CallSuper
    open fun bindItem(item: T, position: Int, callback: Callback) {
        super.bindItem(item, position)
    }

    @CallSuper
    override fun onRecycled() {
        super.onRecycled()

        managedViews.forEach { it.setOnClickListener(null) }
        managedViews.clear()
    }

    protected fun View.setSafeOnClickListener(listener: (View) -> Unit) {
        this.setOnClickListener {
            listener.invoke(it)
        }
        managedViews.add(this)
    }
}
