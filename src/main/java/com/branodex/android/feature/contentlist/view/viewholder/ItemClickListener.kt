/*
 * Turns a tap on a content row into two callback calls: the video-detail navigation hook, then the
 * content click. Both positions are lambdas, so they are read when the tap happens rather than
 * when the listener is built.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.View
import com.branodex.android.entity.Article
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback

internal class ItemClickListener(
    private val callback: ContentListCallback,
    private val article: Article,
    private val row: ContentListRow,
    private val position: () -> Int,
    private val lastVideoPosition: () -> Long
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Runs before onClickContent, so the callback has the last playback position before the
        // click itself is reported.
        callback.onBeforeNavigateToVideoDetail(article, lastVideoPosition())
        callback.onClickContent(row, position())
    }
}
