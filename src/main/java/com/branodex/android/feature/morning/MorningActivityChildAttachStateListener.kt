package com.branodex.android.feature.morning

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.branodex.android.feature.morning.MorningContract.Intent
import com.branodex.android.feature.morning.MorningContract.Row.FooterRow

import kotlinx.coroutines.channels.ProducerScope

/**
 * Reports each row that becomes visible, until the footer row first attaches.
 */
class MorningActivityChildAttachStateListener(
    private val activity: MorningActivity,
    private val scope: ProducerScope<Intent>,
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        val recyclerView = activity.binding?.recyclerView ?: return
        // NO_POSITION means the view has no adapter position, for example while it is being removed, so
        // there is nothing to report.
        val position = recyclerView.getChildAdapterPosition(view).takeUnless { it == RecyclerView.NO_POSITION }
            ?: return
        val row = activity.adapter.getItem(position)
        if (row is FooterRow) {
            // Stop reporting attaches once the footer row has been reached.
            activity.binding?.recyclerView?.removeOnChildAttachStateChangeListener(this)
        } else {
            scope.trySend(Intent.Attach(row))
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {}
}
