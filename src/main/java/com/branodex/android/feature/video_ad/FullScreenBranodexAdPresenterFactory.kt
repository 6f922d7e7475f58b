/*
 * Dagger assisted factory: create takes runtime values the graph cannot supply, such as the view,
 * ad stub id, position and playback offset, and returns a presenter with its other dependencies
 * injected.
 */
package com.branodex.android.feature.video_ad

import com.branodex.android.entity.log.Location
import com.branodex.android.feature.video_ad.branodex.FullScreenBranodexAdContract
import com.branodex.android.feature.video_ad.branodex.FullScreenBranodexAdPresenter
import com.branodex.client.schema.common.AdPosition
import dagger.assisted.AssistedFactory

@AssistedFactory
interface FullScreenBranodexAdPresenterFactory {
    fun create(
        view: FullScreenBranodexAdContract.View,
        adStubId: String,
        adPosition: AdPosition,
        currentPosition: Long,
        sourceLocation: Location?
    ): FullScreenBranodexAdPresenter
}
