/*
 * Plays a staged heart animation inside a quiz dialog's view. The background fades in over 300 ms.
 * Then the heart and plus icons scale in over 200 ms. One second after the plus icon finishes, the
 * footer of the live view's answer dialog is hidden, if that dialog still exists.
 */
package com.branodex.android.feature.articledetail_live

import android.view.View
import android.widget.ImageView

import com.branodex.android.extension.delay
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.scaleIn
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.quiz.view.QuizDialog

class HeartAnimationAction(private val dialog: QuizDialog, private val liveView: ArticleLiveView) : () -> Unit {
    override fun invoke() {
        playHeartAnimation()
    }
  
    fun playHeartAnimation() {
        dialog.view.findViewById<View>(R.id.heartBackground).show().fadeIn(300) {
            dialog.view.findViewById<ImageView>(R.id.heartIcon).show().scaleIn(200)
            dialog.view.findViewById<ImageView>(R.id.heartPlusIcon).show().scaleIn(200) {
                delay(1000L) {
                    liveView.answerDialog?.hideFooter()
                }
            }
        }
    }
}
