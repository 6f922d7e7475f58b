/*
 * Lists the calls made on the fullscreen video screen: start playback of a loaded video, or report
 * a load error.
 */
package com.branodex.android.feature.fullscreenvideo

import com.branodex.android.entity.Article
import com.branodex.android.presentation.model.PlayBackStatus

class FullScreenVideoContract {
    interface View {
        fun setupVideo(article: Article, video: Article.Video, playBackStatus: PlayBackStatus)

        fun showLoadError()
    }
}
