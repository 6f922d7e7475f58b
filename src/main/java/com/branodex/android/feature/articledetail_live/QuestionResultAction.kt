/*
 * Reveals one option's result in a live quiz answer. It colors the option's progress bar and
 * animates it to the option's share of all answers. It counts up the option's vote total and marks
 * the user's chosen option with a correct or incorrect icon. After 700 ms it plays a sound, but
 * only if the answer dialog is still open.
 */
package com.branodex.android.feature.articledetail_live

import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.TextView

import com.branodex.android.entity.Quiz
import com.branodex.android.extension.createIncrementAnimation
import com.branodex.android.extension.delay
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.switch
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_live.view.AnimatingOptionProgressBar

class QuestionResultAction(
        private val resultView: View,
        private val colors: Pair<Int, Int>,
        private val strokeWidth: Float,
        private val option: Quiz.QuestionResult.Option,
        private val total: Int,
        private val isCorrect: Boolean,
        private val liveView: ArticleLiveView,
        private val selectedId: String?
) : (() -> Unit) {
    override fun invoke() {
        // With zero total answers the bar is left untouched, which also avoids dividing by zero.
        if (total > 0) {
            resultView.findViewById<AnimatingOptionProgressBar>(R.id.resultProgress).borderColor = liveView.context.getColorCompat(colors.first)
            resultView.findViewById<AnimatingOptionProgressBar>(R.id.resultProgress).progressColor = liveView.context.getColorCompat(colors.second)
            resultView.findViewById<AnimatingOptionProgressBar>(R.id.resultProgress).strokeWidth = strokeWidth
            // This is the option's share of votes, so 30 of 120 gives 0.25 as the bar's final
            // progress.
            val w = (option.selectedUserCount.toFloat()) / total

            val animation = object : Animation() {
                // Progress grows from 0 to w as interpolatedTime runs from 0 to 1, so with w =
                // 0.25 the halfway point shows 0.125.
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    resultView.findViewById<AnimatingOptionProgressBar>(R.id.resultProgress).progress = w * interpolatedTime
                }
            }
            animation.duration = 800
            // A factor of 3 makes the fill start fast and slow sharply toward its end over the 800
            // ms.
            animation.interpolator = DecelerateInterpolator(3f)
            resultView.findViewById<View>(R.id.resultProgress).animation = animation
            animation.startNow()

        }
        // The count restarts from zero and climbs to the option's selected user count over 700 ms.
        resultView.findViewById<TextView>(R.id.resultCount).text = "0"
        resultView.findViewById<TextView>(R.id.resultCount).createIncrementAnimation(liveView.numberFormat, option.selectedUserCount, 700).start()
        // Only the option the user picked gets an icon; with selectedId null, no option gets one.
        if (option.id == selectedId) {
            resultView.findViewById<View>(R.id.resultIcon).setBackgroundResource(option.isAnswer.switch(R.drawable.ic_quiz_correct_colored, R.drawable.ic_quiz_incorrect_colored))
            resultView.findViewById<View>(R.id.resultIcon).fadeIn(500, 500)
        }
        delay(700L) {
            // The sound is skipped if the answer dialog has gone by then; when no option was
            // picked, the show-answer sound plays.
            if (liveView.answerDialog != null) {
                if (selectedId == null) {
                    liveView.playSound(R.raw.quiz_show_answer)
                } else {
                    if (isCorrect) liveView.playSound(R.raw.quiz_incorrect) else liveView.playSound(R.raw.quiz_correct)
                }
            }
        }
    }
}
