package com.branodex.android.feature.video_ad.branodex

import com.branodex.android.service.DCMTrackingWorker

/**
 * The full-screen ad screen's side of the presenter: a third-party tracking tag that the presenter
 * lets through is sent by the tracking worker.
 */
internal class FullScreenBranodexAdListener(
    private val activity: FullScreenBranodexAdActivity
) : FullScreenBranodexAdContract.View {
    override fun sendThirdPartyTrackingTag(thirdPartyTrackingTag: String) {
        DCMTrackingWorker.executeWork(activity, thirdPartyTrackingTag)
    }
}
