package com.branodex.android.presentation.modules.article

import com.branodex.android.presentation.modules.BaseActivity

/**
 * Base of the article screens. A finishing article screen returns its video's PlayBackStatus under
 * [ARG_PLAY_BACK_STATUS].
 */
abstract class ArticleActivityBase : BaseActivity() {
    companion object {
        const val ARG_PLAY_BACK_STATUS = "playback_status"
    }
}
