/*
 * Runs when the quiz time is up. It stops the countdown sound, plays the time-up sound, and one
 * second later, on the dialog's handler, hides the question dialog and clears the live view's
 * reference to it.
 */
package com.branodex.android.feature.articledetail_live

import com.branodex.android.extension.delay
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.quiz.view.QuizDialog

import kotlin.jvm.internal.Ref

class QuizTimeUpAction(
        private val dialog: QuizDialog,
        private val liveView: ArticleLiveView,
        private val canTimeUp: Boolean,
        private val selectedId: Ref.ObjectRef<String?>
) : (() -> Unit) {
    override fun invoke() {
        onTimeUp()
    }
  
    fun onTimeUp() {
        liveView.stopCountingSound()
        liveView.playSound(R.raw.quiz_timeup)
        dialog.handler.delay(1000) {
            liveView.questionDialog?.hide()
            // The presenter hears of a timeout only when canTimeUp is set and no option has been
            // picked.
            if (canTimeUp && selectedId.element == null) liveView.presenter.onQuizTimeUp()
            liveView.questionDialog = null
        }
    }
}
