/*
 * Shows quiz progress as a horizontal row of equally wide image cells, one cell for each progress
 * item. setProgress first calls syncChildCount so that the needed cells exist and only those are
 * shown. It then gives each cell a selected flag, a background chosen by the item's state and
 * position, and a foreground icon or number. Cells are never removed, so a shorter list hides the
 * extra cells and a longer one reuses them.
 */
package com.branodex.android.feature.articledetail_live.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.toggleVisibility
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_live.QuizReducers.QuizState.ProgressItem
import com.branodex.android.presentation.view.TextDrawable

class QuizProgressView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    // Adds missing child views and shows only the first `size` of them.
    private fun syncChildCount(size: Int) {
        // When size is not above childCount, the count is zero or negative and repeat adds
        // nothing. For example, with 5 children and size 3, no cell is added and the last two are
        // hidden.
        repeat((size - childCount)) {
            // A width of 0 with weight 1 makes the cells share the row's width equally.
            addView(ImageView(context), LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F))
        }
        repeat(childCount) { idx ->
            getChildAt(idx).toggleVisibility(idx < size, true)
        }
    }

    fun setProgress(progress: List<ProgressItem>) {
        syncChildCount(progress.size)

        // Each item is drawn into the child at the same index, which exists because syncChildCount
        // has already run.
        progress.forEachIndexed { idx, progressItem ->
            val view = getChildAt(idx) as ImageView

            // Only UsedLife, Correct and Ongoing set the cell to selected, so a background that
            // reacts to the selected state can tell them apart.
            val isSelected = when (progressItem) {
                ProgressItem.Blank,
                ProgressItem.Incorrect,
                ProgressItem.NotAnswered,
                ProgressItem.DisabledOngoing -> false
                ProgressItem.UsedLife,
                ProgressItem.Correct,
                ProgressItem.Ongoing -> true
            }
            // Current items always get bg_quiz_current. Other items take the left, right or middle
            // background based on their index. With a single item, index 0 matches the first
            // branch, so it gets the left background.
            val progressBackground = when (progressItem) {
                ProgressItem.Ongoing,
                ProgressItem.DisabledOngoing -> R.drawable.bg_quiz_current
                ProgressItem.Correct,
                ProgressItem.Incorrect,
                ProgressItem.Blank,
                ProgressItem.UsedLife,
                ProgressItem.NotAnswered -> when (idx) {
                    0 -> R.drawable.bg_quiz_progress_left
                    progress.size - 1 -> R.drawable.bg_quiz_progress_right
                    else -> R.drawable.bg_quiz_progress
                }
            }

            // Ongoing and DisabledOngoing both show their 1-based position, so index 2 shows "3",
            // and they differ only in text color. Blank falls through to null, which clears any
            // image left from an earlier call.
            val drawable = when (progressItem) {
                ProgressItem.Correct -> context.getDrawableCompat(R.drawable.ic_quiz_correct_padded)
                ProgressItem.Incorrect -> context.getDrawableCompat(R.drawable.ic_quiz_incorrect_padded)
                ProgressItem.NotAnswered -> context.getDrawableCompat(R.drawable.ic_minus_white_padded)
                ProgressItem.Ongoing -> {
                    TextDrawable(
                            text = (idx + 1).toString(),
                            textColor = context.getColorCompat(R.color.live_accent),
                            size = context.dp2px(16)
                    )
                }
                ProgressItem.DisabledOngoing -> {
                    TextDrawable(
                            text = (idx + 1).toString(),
                            textColor = context.getColorCompat(R.color.gray_70),
                            size = context.dp2px(16)
                    )
                }
                ProgressItem.UsedLife -> context.getDrawableCompat(R.drawable.ic_heart_white_outlined_12dp_padded)
                else -> null
            }
            // The background, selected state and image are set on every call, so a reused cell
            // keeps none of its earlier look.
            view.apply {
                background = context.getDrawableCompat(progressBackground)
                this.isSelected = isSelected
                setImageDrawable(drawable)
            }
        }
    }
}
