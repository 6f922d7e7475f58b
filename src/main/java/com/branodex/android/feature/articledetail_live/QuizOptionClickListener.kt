/*
 * Handles a tap on one quiz option. It reports the choice to the presenter and stores the option's
 * id in the shared reference. It highlights the tapped option, fades and disables the rest, and
 * removes every option's listener, so later taps on any option do nothing.
 */
package com.branodex.android.feature.articledetail_live

import android.view.View
import android.widget.TextView

import com.branodex.android.entity.Quiz
import com.branodex.android.extension.enlargeAndBack

import kotlin.jvm.internal.Ref

class QuizOptionClickListener(
        private val option: Quiz.Question.Option,
        private val optionView: TextView,
        private val optionViews: List<TextView>,
        private val liveView: ArticleLiveView,
        private val question: Quiz.Question,
        private val selectedId: Ref.ObjectRef<String?>,
        private val quiz: Quiz
) : View.OnClickListener {
    override fun onClick(view: View) {
        liveView.presenter.onQuizOptionSelected(quiz, question, option)
        selectedId.element = option.id
        optionViews.forEach {
            if (it == this.optionView) {
                it.isSelected = true
                it.enlargeAndBack(1.05f)
            } else {
                it.animate().alpha(0.5f).setDuration(200).start()
                it.isEnabled = false
            }
            it.setOnClickListener(null)
        }
        this.optionView.isSelected = true
    }
}
