/*
 * Extends ArrayAdapter so that each bind also passes the shared callback to the holder. While
 * callback is null, bindItem does nothing, so holders get no item bound.
 */
package com.branodex.android.presentation.view.adapter

import android.content.Context
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

abstract class ArrayCallbackAdapter<VH : BaseCallbackViewHolder<T, in Callback>, Callback, T>(
    context: Context,
    callback: Callback?,
    isListVisible: () -> Boolean = { true }
) : ArrayAdapter<VH, T>(context, isListVisible) {

    var callback: Callback? = callback

    override fun bindItem(holder: VH, item: T, position: Int) {
        callback?.let {
            holder.bindItem(item, position, it)
        }
    }
}
