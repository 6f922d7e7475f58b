/*
 * Turns each RecyclerView child attachment into an Attach intent carrying that child's row and
 * sends it into a producer scope. Once the footer row attaches, the listener unregisters itself,
 * so later attachments send nothing.
 */
package com.branodex.android.feature.fortune_ranking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

class AttachStateChangeListener(
    private val activity: FortuneRankingActivity,
    private val scope: ProducerScope<FortuneRankingContract.Intent>,
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        // Attachments that arrive after the activity's binding is gone are ignored.
        val recyclerView = activity.binding?.recyclerView ?: return
        val position = recyclerView.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            // The cast throws if the adapter item is not a Row.
            val row = activity.adapter.getItem(position) as FortuneRankingContract.Row
            // trySend does not suspend; if the channel cannot take the intent, it is dropped.
            scope.trySend(FortuneRankingContract.Intent.Attach(row))
            // Stop listening once the footer has been attached
            if (row is FortuneRankingContract.Row.FooterRow) {
                activity.binding?.recyclerView?.removeOnChildAttachStateChangeListener(this)
            }
        }
    }

    /**
     * Detachments produce no intent.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
