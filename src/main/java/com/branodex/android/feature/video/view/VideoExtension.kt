/*
 * Formats a video's duration and stats into TextViews, and hides the duration view when the
 * duration is null.
 */
package com.branodex.android.feature.video.view

import android.widget.TextView
import com.branodex.android.entity.Article
import com.branodex.android.extension.dateString
import com.branodex.android.extension.hide
import com.branodex.android.extension.show

/**
 * Pads single digits only, so 7 becomes "07" and 123 stays "123".
 */
private fun Int.formatTwoDigits() =
    if (this < 10) "0$this" else toString()

fun TextView.showDuration(video: Article.Video) {
    video.duration?.let {
        show()
        // Whole minutes and remaining seconds. For example, 125 gives "02:05", and 6000 gives
        // "100:00" because minutes are never wrapped into hours.
        text = "${(it / 60).formatTwoDigits()}:${(it % 60).formatTwoDigits()}"
    } ?: hide()
}

fun TextView.showStat(video: Article.Video) {
    text = if (video.viewCount != null && video.uploadedAt != null) {
        // "%,d" adds locale grouping separators, so 12345 views appear as 12,345 in an
        // English-style locale. The view count is shown only when an upload date is also present.
        String.format("視聴回数 %,d 回・%s", video.viewCount, video.uploadedAt!!.dateString())
    } else if (video.uploadedAt != null) {
        String.format("%s", video.uploadedAt!!.dateString())
    } else {
        ""
    }
}
