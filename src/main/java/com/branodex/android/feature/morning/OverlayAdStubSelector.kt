/*
 * Returns the state's overlay ad stub as is, or null when it has none.
 */
package com.branodex.android.feature.morning

import com.branodex.android.domain.model.OverlayAd

object OverlayAdStubSelector {

    fun selectOverlayAdStub(state: MorningContract.State): OverlayAd.OverlayAdStub? {
        return state.overlayAdStub
    }
}
