/*
 * Forwards a tap on the play button to the callback, identifying the row only by its id.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.View
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback

internal class PlayButtonListener(
    private val callback: ContentListCallback,
    private val row: ContentListRow.ArticleVideoRow
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only the row id is sent, not the row or its position.
        callback.onClickPlayBtn(row.id)
    }
}
