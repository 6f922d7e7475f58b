/*
 * Shows a comment over two line views and reveals a "read more" view only when the text does not
 * fit in both. loadView strips line breaks and puts the whole text in the first line. After
 * layout, the overflow past the first visual line moves into the second line view. After that view
 * lays out, the code checks it for an ellipsis. The two chained post calls are needed because line
 * layout data exists only after a layout pass.
 */
package com.branodex.android.feature.contentlist.view.with_ai_comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.branodex.android.feature.contentlist.databinding.ViewAiCommentMoreReadTextBinding

class AiCommentMoreReadTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the inflated views become children of this FrameLayout.
     */
    private val binding: ViewAiCommentMoreReadTextBinding =
        ViewAiCommentMoreReadTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun loadView(textValue: String) {
        // Both views are reset on every call so state from an earlier text does not persist.
        // INVISIBLE keeps their space reserved.
        binding.aiCommentSecondLine.visibility = View.INVISIBLE
        binding.aiCommentMoreRead.visibility = View.INVISIBLE
        // Line breaks are removed so the split depends only on wrapping; for example "ab\ncd"
        // becomes "abcd".
        val formattedText = textValue.replace("\n", "").replace("\r", "")
        binding.aiCommentFirstLine.text = formattedText
        binding.aiCommentFirstLine.post {
            splitFirstLine(binding.aiCommentFirstLine, formattedText)
        }
    }

    // Moves the text that does not fit on the first line into the second line view
    private fun splitFirstLine(firstLineView: TextView, textWithOutNewlines: String) {
        // If the first line has no layout yet, the split is skipped, and the second line and
        // read-more view stay invisible.
        val layout = firstLineView.layout ?: return
        val firstLineEnd = layout.getLineEnd(0)
        // getLineEnd(0) is the character offset just past the first visual line. For a
        // 50-character text whose first line ends at 20, the second line gets characters 20 to 49.
        val firstLine = firstLineView.text.subSequence(0, firstLineEnd).toString()
        // When the whole text fits on the first line, the second line stays invisible.
        if (firstLine.length < textWithOutNewlines.length) {
            val secondLine = textWithOutNewlines.substring(firstLineEnd).toString()
            binding.aiCommentSecondLine.text = secondLine
            binding.aiCommentSecondLine.visibility = View.VISIBLE
            binding.aiCommentSecondLine.post {
                showMoreReadIfEllipsized()
            }
        }
    }

    private fun showMoreReadIfEllipsized() {
        val secondLine = binding.aiCommentSecondLine
        val layout = secondLine.layout
        // A non-zero ellipsis count on the second line's first line means it was cut, so more text
        // exists than is shown.
        if (layout != null && layout.getEllipsisCount(0) > 0) {
            binding.aiCommentMoreRead.visibility = View.VISIBLE
        }
    }
}
