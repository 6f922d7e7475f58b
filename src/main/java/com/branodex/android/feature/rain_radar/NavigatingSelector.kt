/*
 * Reads the navigating flag from a radar state as a plain function.
 */
package com.branodex.android.feature.rain_radar

internal object NavigatingSelector : (RainRadarContract.State) -> Boolean {
    override fun invoke(state: RainRadarContract.State): Boolean = state.navigating
}
