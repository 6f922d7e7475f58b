/*
 * Shows a quiz dialog as an overlay inside a given ConstraintLayout, with header, content and
 * footer slots. The constructor inflates the root and attaches it. It then adjusts the layout from
 * its two flags and wires the clicks: a tap on the shadow calls onCancelled, while a tap on the
 * content is consumed. Callers fill the slots with the set methods and then call show(). hide()
 * removes the whole dialog, while hideContent() and hideFooter() collapse one part and re-anchor
 * the other. The paths that detach the view also clear the shared handler.
 */
package com.branodex.android.feature.quiz.view

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.transition.TransitionManager
import com.branodex.android.extension.delay
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.gone
import com.branodex.android.extension.hideKeyboard
import com.branodex.android.extension.scaleIn
import com.branodex.android.extension.scaleOut
import com.branodex.android.extension.show
import com.branodex.android.feature.quiz.R

/**
 * withSafeArea set to false pins the guideline at the top and centres the content vertically.
 * contentMatchParent set to true stretches the content between the parent's edges.
 */
class QuizDialog(
    context: AppCompatActivity,
    private val container: ConstraintLayout,
    private val withSafeArea: Boolean = true,
    private val contentMatchParent: Boolean = false
) {

    private val activity: AppCompatActivity = context
    var onCancelled: (() -> Unit)? = null
    var onClosed: (() -> Unit)? = null
    /** rootView */
    val view: View
    /**
     * Handler() with no looper binds to the looper of the thread that first reads this lazy
     * property. hide() reads it, so it may be created there.
     */
    val handler: Handler by lazy { Handler() }

    init {
        // Initialize rootView
        val layoutInflater = LayoutInflater.from(context)
        // ViewをroutViewとして使う
        view = layoutInflater.inflate(R.layout.dialog_quiz, container, false)

        // Passing childCount as the index appends the root as the last child, so it is drawn above
        // the container's existing children.
        container.addView(view, container.childCount)

        //　PercentageGuidelineの指定
        if (!withSafeArea) {
            // A percent of 0f moves the guideline to the top edge of its parent.
            view.findViewById<Guideline>(R.id.dialogGuide).setGuidelinePercent(0f)
            // Center the content vertically
            view.findViewById<LinearLayout>(R.id.contentContainer).apply {
                // A verticalBias of 0.5f places the view midway between its vertical constraints.
                // Reassigning layoutParams makes the view request a new layout.
                val params =
                    (view.findViewById<LinearLayout>(R.id.contentContainer).layoutParams as ConstraintLayout.LayoutParams)
                        .apply { verticalBias = 0.5f }
                layoutParams = params
            }
        }

        // コンテンツの高さを最大にしたい場合
        if (contentMatchParent) {
            ConstraintSet().run {
                view.findViewById<LinearLayout>(R.id.contentContainer).apply {
                    val params =
                        (view.findViewById<LinearLayout>(R.id.contentContainer).layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                // In ConstraintLayout a height of 0 means the height follows the
                                // constraints, so the top and bottom connections below set it.
                                height = 0
                            }
                    layoutParams = params
                }

                // clone reads the children's current layout params, so the 0 height set just above
                // is captured. If the params were set after this call, applyTo would write back
                // the old height.
                clone(view.findViewById<ConstraintLayout>(R.id.quizDialogContent))
                clear(R.id.contentContainer, ConstraintSet.TOP)
                clear(R.id.contentContainer, ConstraintSet.TOP)
                // Together with the bottom connection, the content fills the parent minus 12dp at
                // the top and 12dp at the bottom.
                connect(
                    R.id.contentContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    context.dp2px(12).toInt()
                )
                connect(
                    R.id.contentContainer,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    context.dp2px(12).toInt()
                )
                applyTo(view.findViewById<ConstraintLayout>(R.id.quizDialogContent))
            }
        }
        // 黒いエリア以外をタップしたら何もしないようにする
        view.findViewById<LinearLayout>(R.id.contentContainer).apply {
            // The empty listener consumes taps on the content, so they do not count as taps on the
            // shadow.
            setOnClickListener { /* to consume the click event */ }
        }

        // 黒いエリアをタップしたらキャンセルする
        view.findViewById<View>(R.id.backgroundShadow).apply {
            // This only notifies the caller; the dialog stays on screen unless the callback hides
            // it.
            setOnClickListener { onCancelled?.invoke() }
        }
    }

    fun hide() {
        // onClosed fires before any animation starts, while the view is still attached.
        onClosed?.invoke()
        view.apply {
            findViewById<LinearLayout>(R.id.headerContainer).fadeOut()
            findViewById<View>(R.id.backgroundShadow).fadeOut()
            // Content
            findViewById<LinearLayout>(R.id.contentContainer).scaleOut {
                gone()
                container.removeView(view)
            }
        }
        // Pending handler work is dropped at once, before the animations end.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Hide content only.
     */
    fun hideContent() {
        view.findViewById<View>(R.id.backgroundShadow).fadeOut(duration = 200)
        view.findViewById<LinearLayout>(R.id.contentContainer).scaleOut {
            view.run {
                findViewById<LinearLayout>(R.id.contentContainer).gone()
                ConstraintSet().run {
                    clone(view.findViewById<ConstraintLayout>(R.id.quizDialogContent))
                    // Anchoring the footer's top to the parent's top lets it move up into the
                    // space the content leaves.
                    clear(R.id.footerContainer, ConstraintSet.TOP)
                    connect(
                        R.id.footerContainer,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    // beginDelayedTransition must run before applyTo so the constraint change is
                    // animated rather than applied instantly.
                    TransitionManager.beginDelayedTransition(view.findViewById<ConstraintLayout>(R.id.quizDialogContent))
                    applyTo(view.findViewById<ConstraintLayout>(R.id.quizDialogContent))
                }
                // One second later, the dialog is closed and removed only if the footer is not
                // shown, for example after hideFooter(). Otherwise only the footer stays visible.
                delay(1000) {
                    if (!findViewById<LinearLayout>(R.id.footerContainer).isShown) {
                        onClosed?.invoke()
                        container.removeView(view)
                        handler.removeCallbacksAndMessages(null)
                    }
                }
            }
        }
    }

    fun hideFooter() {
        view.findViewById<LinearLayout>(R.id.footerContainer).scaleOut {
            view.run {
                findViewById<LinearLayout>(R.id.footerContainer).gone()
                ConstraintSet().run {
                    clone(view.findViewById<ConstraintLayout>(R.id.quizDialogContent))
                    // This mirrors hideContent(): the content's bottom is re-anchored to the
                    // parent's bottom to take the footer's space.
                    clear(R.id.contentContainer, ConstraintSet.BOTTOM)
                    connect(
                        R.id.contentContainer,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    TransitionManager.beginDelayedTransition(view.findViewById<ConstraintLayout>(R.id.quizDialogContent))
                    applyTo(view.findViewById<ConstraintLayout>(R.id.quizDialogContent))
                }
                delay(1000) {
                    // The removal fires only if the content is also not shown by then.
                    if (!findViewById<LinearLayout>(R.id.contentContainer).isShown) {
                        onClosed?.invoke()
                        container.removeView(view)
                        handler.removeCallbacksAndMessages(null)
                    }
                }
            }
        }
    }

    /* -----------------------------------------------
    コンテンツ系のメソッド
    ----------------------------------------------- */

    fun isContentAdded(): Boolean {
        val container = view.findViewById<LinearLayout>(R.id.contentContainer)
        // Becomes true once setContent() has inflated at least one view into the slot.
        return container.childCount > 0
    }

    fun setContent(@LayoutRes layoutId: Int) {
        // The previous content is removed first, so each call replaces the slot rather than adding
        // to it.
        view.findViewById<LinearLayout>(R.id.contentContainer).removeAllViews()
        LayoutInflater.from(activity)
            .inflate(layoutId, view.findViewById<LinearLayout>(R.id.contentContainer), true)
    }

    fun setFooterContent(@LayoutRes layoutId: Int) {
        view.findViewById<LinearLayout>(R.id.footerContainer).removeAllViews()
        LayoutInflater.from(activity)
            .inflate(layoutId, view.findViewById<LinearLayout>(R.id.footerContainer), true)
    }

    /**
     * Unlike the content and footer setters, the header setters do not clear the slot, so each
     * call appends another view.
     */
    fun setHeaderContent(@LayoutRes layoutId: Int) {
        LayoutInflater.from(activity)
            .inflate(layoutId, view.findViewById<LinearLayout>(R.id.headerContainer), true)
    }

    fun setHeaderContent(header: View) {
        view.findViewById<LinearLayout>(R.id.headerContainer).addView(header)
    }

    /**
     * The keyboard is hidden first. Returning this allows construction and display to be chained.
     */
    fun show(): QuizDialog {
        activity.hideKeyboard()
        showContent()
        showFooterContent()
        return this
    }

    fun showContent() {
        // The visibility guard keeps repeated calls from replaying scaleIn on content that is
        // already visible. view.show() also reveals the root, in case it was hidden.
        if (view.findViewById<LinearLayout>(R.id.contentContainer).visibility != View.VISIBLE) {
            view.show()
            view.findViewById<LinearLayout>(R.id.contentContainer).show()
            view.findViewById<LinearLayout>(R.id.contentContainer).scaleIn()
        }
    }

    fun showFooterContent() {
        // The same guard applies to the footer, so show() only animates the parts that are not yet
        // visible.
        if (view.findViewById<LinearLayout>(R.id.footerContainer).visibility != View.VISIBLE) {
            view.show()
            view.findViewById<LinearLayout>(R.id.footerContainer).show()
            view.findViewById<LinearLayout>(R.id.footerContainer).scaleIn()
        }
    }

}
