package com.branodex.android.feature.fortune_top

import com.branodex.android.domain.model.OverlayAd

/**
 * Extracts overlay ad stubs from state.
 */
internal object OverlayAdStateMapper {
    /**
     * Extracts the overlay ad stub from the current state.
     */
    fun extractOverlayAdStub(state: FortuneTopContract.State): OverlayAd.OverlayAdStub? = state.overlayAdStub
}
