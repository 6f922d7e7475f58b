/*
 * Forwards a tap on the mute button to the callback as a request to flip the row's mute state,
 * along with the player position at tap time.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.View
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback

internal class MuteButtonListener(
    private val callback: ContentListCallback,
    private val row: ContentListRow.ArticleVideoRow,
    private val item: ContentListRow.ArticleVideoRow,
    private val currentPosition: () -> Long
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Articles without a video ignore the tap.
        val video = item.article.video ?: return
        // Sends the opposite of the row's current flag; the view holder passes the same row as
        // both row and item.
        callback.onChangeMuteSetting(item, video, !row.isMute, currentPosition())
    }
}
