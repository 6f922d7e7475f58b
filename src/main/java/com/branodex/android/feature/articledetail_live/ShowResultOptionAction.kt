package com.branodex.android.feature.articledetail_live

import android.view.View

import com.branodex.android.entity.Quiz
import com.branodex.android.feature.quiz.view.QuizDialog

/**
 * Shows one option row of a question's result: its share of the answers, its count and, on the
 * option the user picked, the right/wrong mark. It does nothing once the result dialog has been
 * replaced or closed.
 */
class ShowResultOptionAction(
        private val optionView: View,
        private val colors: Pair<Int, Int>,
        private val strokeWidth: Float,
        private val option: Quiz.QuestionResult.Option,
        private val dialog: QuizDialog,
        private val total: Int,
        private val selectedWrongAnswer: Boolean,
        private val liveView: ArticleLiveView,
        private val quiz: Quiz,
        private val selectedOptionId: String?,
        private val result: Quiz.QuestionResult,
        private val question: Quiz.Question
) : () -> Unit {
    override fun invoke() {
        if (liveView.answerDialog !== dialog) return
        QuestionResultAction(
                optionView,
                colors,
                strokeWidth,
                option,
                total,
                selectedWrongAnswer,
                liveView,
                selectedOptionId
        ).invoke()
    }
}
