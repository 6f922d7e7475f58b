/*
 * Adds a payload-aware bind that ignores what the payloads contain. An empty list takes
 * RecyclerView's default path, which leads to a full bind.
 */
package com.branodex.android.presentation.view.adapter

import android.content.Context
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

abstract class ArrayCallbackPayloadsAdapter<VH : BaseCallbackViewHolder<T, in Callback>, Callback, T>(
    context: Context,
    callback: Callback?,
    isListVisible: () -> Boolean = { true }
) : ArrayCallbackAdapter<VH, Callback, T>(context, callback, isListVisible) {

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload triggers one full bind, so two payloads for a position rebind the same
            // item twice.
            for (payload in payloads) {
                super.onBindViewHolder(holder, position)
            }
        }
    }
}
