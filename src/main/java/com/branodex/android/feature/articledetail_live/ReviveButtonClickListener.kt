package com.branodex.android.feature.articledetail_live

import android.view.View

import com.branodex.android.entity.Quiz

/**
 * The revive button of the incorrect-answer footer: it revives only while a life is available and
 * none has been used in this quiz yet, through [reviveClickListener].
 */
class ReviveButtonClickListener(
        private val reviveClickListener: ReviveClickListener,
        private val liveView: ArticleLiveView,
        private val lifeAvailable: Boolean,
        private val hasLifeUsed: Boolean,
        private val quiz: Quiz,
        private val question: Quiz.Question,
        private val shareText: String?,
        private val invitationCode: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!lifeAvailable || hasLifeUsed) return
        reviveClickListener.onClick(view)
    }
}
