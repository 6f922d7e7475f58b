/*
 * Checks whether the current rows hold any weather row, ignoring the place change intent it
 * receives.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class HasWeatherRowPredicate(
    private val stateProvider: () -> TabContentsContract.State
    ) : (TabContentsContract.Intent.OnChangeWeatherPlace) -> Boolean {

    /**
     * An empty row list gives false, so a place change cannot pass before a weather row exists.
     */
    override fun invoke(onChangeWeatherPlace: TabContentsContract.Intent.OnChangeWeatherPlace): Boolean =
        stateProvider()
                .rows
                .any { it is ContentListRow.WithWeather }
}
