package com.branodex.android.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.branodex.android.R

/**
 * Bottom bar that asks the user to review the app, with a review and a close button.
 */
class ReviewSnackBar private constructor(
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentViewCallback
) : BaseTransientBottomBar<ReviewSnackBar>(parent, content, contentViewCallback) {

    val closeButton: View = content.findViewById(R.id.btnClose)
    val reviewButton: View = content.findViewById(R.id.btnReview)

    companion object {
        /**
         * Returns null when view is null or no parent that can hold the bar is found from it.
         */
        fun make(context: Context, view: View?, duration: Int): ReviewSnackBar? {
            val parent = findSuitableParent(view ?: return null) ?: return null
            val content = LayoutInflater.from(context).inflate(R.layout.snack_bar_review, parent, false)
            return ReviewSnackBar(parent, content, NoAnimationCallback).apply {
                this.duration = duration
                this.view.setPadding(0, 0, 0, 0)
            }
        }

        /**
         * Walks up from view to the nearest CoordinatorLayout, or else to the content frame.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            while (current != null) {
                if (current is CoordinatorLayout) return current
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) return current
                    fallback = current
                }
                current = current.parent as? View
            }
            return fallback
        }
    }

    private object NoAnimationCallback : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {}
        override fun animateContentOut(delay: Int, duration: Int) {}
    }
}
