/*
 * Matches only rows of the WeatherWithRainCloudRadarRow kind or a subtype of it.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal object RainCloudRadarRowFilter : (ContentListRow) -> Boolean {
    override fun invoke(row: ContentListRow): Boolean =
            row is ContentListRow.WeatherWithRainCloudRadarRow
}
