/*
 * Declares the view callback that receives a third-party tracking tag.
 */
package com.branodex.android.feature.video_ad.branodex

class FullScreenBranodexAdContract {
    interface View {
        fun sendThirdPartyTrackingTag(thirdPartyTrackingTag: String)
    }
}
