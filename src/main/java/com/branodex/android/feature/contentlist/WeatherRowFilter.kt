/*
 * Matches only rows of the WeatherRow kind or a subtype of it.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal object WeatherRowFilter : (ContentListRow) -> Boolean {
    override fun invoke(row: ContentListRow): Boolean =
        row is ContentListRow.WeatherRow
}
