package com.branodex.android.feature.articledetail_live

import android.view.View

import com.branodex.android.entity.Quiz

class ReviveClickListener(private val heartAnimation: HeartAnimationAction, private val liveView: ArticleLiveView, private val quiz: Quiz, private val question: Quiz.Question) : View.OnClickListener {
    override fun onClick(view: View) {
        // Disabling first stops repeat taps from replaying the animation or reviving twice.
        view.isEnabled = false
        heartAnimation.playHeartAnimation()
        liveView.presenter.onReviveClick(quiz, question)
    }
}
