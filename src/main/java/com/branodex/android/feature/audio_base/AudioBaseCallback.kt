/*
 * Reports audio-base screen events to a host: navigation and panel-state changes have empty
 * default bodies, so implementers may skip them, while tutorial finish and impression must be
 * implemented.
 */
package com.branodex.android.feature.audio_base

import com.branodex.android.entity.log.Location
import com.branodex.client.schema.log.FinishAudioTutorial
import com.branodex.client.schema.log.ImpAudioTutorial
import com.sothree.slidinguppanel.SlidingUpPanelLayout

interface AudioBaseCallback {

    fun navigate(location: Location) {
    }

    fun setPanelState(panelState: SlidingUpPanelLayout.PanelState) {
    }

    /**
     * The page may be null, so implementations must handle a finish event that has no page.
     */
    fun onFinishTutorial(type: FinishAudioTutorial.Type, page: FinishAudioTutorial.Page?)

    fun onImpressTutorial(page: ImpAudioTutorial.Page)
}
