/*
 * A state transform that replaces the rain-cloud radar weather row with a copy of the given row.
 * The copy carries the new weather news and rain-cloud visibility flag, and all other rows stay as
 * they were.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.WeatherNews
import com.branodex.android.feature.contentlist.model.ContentListRow

internal class WeatherRainCloudUpdate(
    private val presenter: ContentsPresenter,
    private val row: ContentListRow.WeatherWithRainCloudRadarRow,
    private val news: WeatherNews,
    private val showRainCloud: Boolean,
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(it: TabContentsContract.State): TabContentsContract.State {
        val currentState = presenter.state
        return currentState.copy(
            contentListRows = currentState.contentListRows.map { row ->
                if (row is ContentListRow.WeatherWithRainCloudRadarRow) {
                    // The qualified this is needed because the lambda parameter shadows the field.
                    // Each matching row in the list becomes the constructor's row, with its first
                    // two properties set positionally to news and showRainCloud.
                    this@WeatherRainCloudUpdate.row.copy(news, showRainCloud)
                } else {
                    row
                }
            },
        )
    }
}
