/*
 * Binds a today's-fortune row to its inflated layout, showing the horoscope's image, rank,
 * constellation name, week-start date, lucky color and item, and summary. The bind reads
 * everything from the row's horoscope and returns early when the weekly period start is missing.
 * The lucky color circle is sized and tinted in a posted step that measures the lucky color text.
 * The companion inflates the binding and builds the holder.
 */
package com.branodex.android.feature.fortune_detail.view

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.feature.fortune_detail.FortuneDetailContract
import com.branodex.android.feature.fortune_detail.R
import com.branodex.android.feature.fortune_detail.databinding.RowFortuneDetailTodayBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneTodayViewHolder(
    private val binding: RowFortuneDetailTodayBinding
) : BaseCallbackViewHolder<FortuneDetailContract.Row, FortuneDetailContract.Callback>(
    binding.root
) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: FortuneDetailContract.Row,
        position: Int,
        callback: FortuneDetailContract.Callback
    ) {
        super.bindItem(item, position, callback)

        // Returns without touching any view when the item is not a TodayRow or any link up to the
        // weekly period start is null, so such rows keep whatever the views last showed.
        val start = (item as? FortuneDetailContract.Row.TodayRow)?.horoscope?.weeklyPoints?.period?.start ?: return

        (item as? FortuneDetailContract.Row.TodayRow)?.horoscope?.run {
            val luckyContents = this.luckyContents

            binding.constellationImage.load(this.imageUrl)
            binding.totalRankNumber.text = rank.toString()
            binding.constellationName.text = constellation.jpName
            binding.date.text = context.getString(
                R.string.fortune_top_date,
                start.monthValue,
                start.dayOfMonth
            )
            // Picks the first entry whose type is "color"; with none, the label text becomes null.
            binding.luckyColor.text = luckyContents.firstOrNull { it.type == "color" }?.value
            binding.luckyItem.text = luckyContents.firstOrNull { it.type == "item" }?.value
            binding.summary.text = this.fortune.summary

            // Takes the first entry that has a non-null color, which need not be the "color"-typed
            // entry; posting runs the circle update after this bind on the view's UI queue.
            luckyContents.firstOrNull { it.color != null }?.color?.let {
                binding.luckyColor.post {
                    updateLuckyColorCircle(binding, this@FortuneTodayViewHolder, it)
                }
            }
        }
    }

    companion object {

        // Places the color circle beside the measured lucky color text and tints it
        private fun updateLuckyColorCircle(
            binding: RowFortuneDetailTodayBinding,
            holder: FortuneTodayViewHolder,
            colorCode: String
        ) {
            val text = binding.luckyColor.text.toString()

            val bounds = Rect()
            // Measures the pixel width the current label text takes in the label's own paint.
            binding.luckyColor.paint.getTextBounds(text, 0, text.length, bounds)

            // The margin is the text width plus 4 dp; for example, a 60 px text at density 2 gives
            // 60 + 8 = 68.
            val margins = (bounds.width() + holder.context.dp2px(4))
            val lp = binding.luckyColorCircle.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(0, 0, margins.toInt(), 0)
            binding.luckyColorCircle.layoutParams = lp
            // The cast throws if the background is not a GradientDrawable, and parseColor throws
            // for a code it cannot parse.
            val circle = binding.luckyColorCircle.background as GradientDrawable
            circle.setColor(Color.parseColor(colorCode))
        }

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FortuneTodayViewHolder {
            // Passes false so the view is not attached to the parent here; the RecyclerView
            // attaches it itself.
            val binding = RowFortuneDetailTodayBinding.inflate(inflater, parent, false)
            return FortuneTodayViewHolder(binding)
        }
    }
}
