/*
 * Reads the possibly null rain cloud from a radar state as a plain function.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.android.entity.RainCloud

internal object RainCloudSelector : (RainRadarContract.State) -> RainCloud? {
    override fun invoke(state: RainRadarContract.State): RainCloud? = state.rainCloud
}
