package com.branodex.android.feature.articledetail_live

import android.view.View

import com.branodex.android.entity.Quiz
import com.branodex.android.extension.gone
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.quiz.view.QuizDialog

class ReviveClickListener(private val heartAnimation: HeartAnimationAction, private val liveView: ArticleLiveView, private val quiz: Quiz, private val question: Quiz.Question) : View.OnClickListener {
    private var dialog: QuizDialog? = null

    /**
     * For the incorrect-answer footer of [dialog]: the heart animation plays in that dialog.
     */
    constructor(
        dialog: QuizDialog,
        liveView: ArticleLiveView,
        lifeAvailable: Boolean,
        hasLifeUsed: Boolean,
        quiz: Quiz,
        question: Quiz.Question,
        shareText: String?,
        invitationCode: String
    ) : this(HeartAnimationAction(dialog, liveView), liveView, quiz, question) {
        this.dialog = dialog
    }

    override fun onClick(view: View) {
        // Disabling first stops repeat taps from replaying the animation or reviving twice.
        view.isEnabled = false
        heartAnimation.playHeartAnimation()
        liveView.presenter.onReviveClick(quiz, question)
    }

    /**
     * A life already used in this quiz can't be used again: the revive button leaves the footer.
     */
    fun hideLife() {
        dialog?.view?.findViewById<View>(R.id.reviveBtn)?.gone()
    }
}
