package com.branodex.android.extension

import java.util.Calendar
import java.util.Date

/**
 * How long ago this date was, as the feed shows it: "たった今" under a minute, then minutes, hours
 * and days ago; a week or more shows the month and day, with the year when it is not this year.
 * A date in the future counts as just now.
 */
fun Date.diffString(): String {
    val diffMillis = System.currentTimeMillis() - time
    val minutes = diffMillis / 60_000L
    val hours = minutes / 60L
    val days = hours / 24L
    return when {
        minutes < 1L -> "たった今"
        hours < 1L -> "${minutes}分前"
        days < 1L -> "${hours}時間前"
        days < 7L -> "${days}日前"
        else -> {
            val now = Calendar.getInstance()
            val then = Calendar.getInstance().also { it.time = this }
            if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
                formatString("M/d")
            } else {
                formatString("yyyy/M/d")
            }
        }
    }
}
