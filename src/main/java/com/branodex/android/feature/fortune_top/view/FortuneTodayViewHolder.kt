/*
 * Fills one today-fortune row from a Row.TodayRow. bindItem copies the horoscope's image, rank,
 * constellation name, week start date and lucky color and item into the row's views. It then posts
 * the color-circle step to the lucky color view, so that step runs after the current bind. That
 * step sizes the circle's margin from the measured lucky color text and paints the circle with the
 * entry's color string, while the setting button forwards clicks to the callback.
 */
package com.branodex.android.feature.fortune_top.view

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.feature.fortune_top.FortuneTopContract
import com.branodex.android.feature.fortune_top.FortuneTopContract.Row
import com.branodex.android.feature.fortune_top.R
import com.branodex.android.feature.fortune_top.databinding.RowFortuneTopTodayBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneTodayViewHolder(
    private val binding: RowFortuneTopTodayBinding
) : BaseCallbackViewHolder<Row, FortuneTopContract.Callback>(binding.root) {

    override fun bindItem(
        item: Row,
        position: Int,
        callback: FortuneTopContract.Callback
    ) {
        super.bindItem(item, position, callback)

        // Rows of another type, or a today row without a horoscope, leave the views as they were
        // last bound.
        val todayRow = (item as? Row.TodayRow) ?: return
        val horoscope = todayRow.horoscope ?: return

        binding.constellationImage.load(horoscope.imageUrl)
        binding.totalRankNumber.text = horoscope.rank.toString()
        binding.constellationName.text = horoscope.constellation.jpName
        // The date shows the month and day of the weekly period's start, not the current date.
        binding.date.text = context.getString(
            R.string.fortune_top_date,
            horoscope.weeklyPoints.period.start.monthValue,
            horoscope.weeklyPoints.period.start.dayOfMonth,
        )
        // When no lucky entry has this type, the text is set to null and the view shows nothing.
        binding.luckyColor.text =
            horoscope.luckyContents.firstOrNull { it.type == "color" }?.value
        binding.luckyItem.text =
            horoscope.luckyContents.firstOrNull { it.type == "item" }?.value

        // The first entry with any non-null color supplies the circle color, whatever its type.
        horoscope.luckyContents.firstOrNull { it.color != null }
            ?.color
            ?.let {
                // 色円を文字の横に移動する
                binding.luckyColor.post {
                    applyLuckyColorCircle(binding, this, it)
                }
            }

        binding.settingButton.setOnClickListener {
            handleSettingButtonClick(callback)
        }
    }

    private fun handleSettingButtonClick(
        callback: FortuneTopContract.Callback
    ) {
        callback.onClickFortuneSettingButton()
    }

    /**
     * luckyColor のテキスト幅に応じて色円の右マージンを設定し、色を塗る
     */
    private fun applyLuckyColorCircle(
        binding: RowFortuneTopTodayBinding,
        holder: FortuneTodayViewHolder,
        s: String,
    ) {
        val text = binding.luckyColor.text.toString()
        val bounds = Rect()
        val paint = binding.luckyColor.paint

        paint.getTextBounds(text, 0, text.length, bounds)

        // The margin is the text's pixel width plus 4 dp; for text 120 px wide at a density where
        // 4 dp is 8 px, the circle gets a 128 px right margin.
        val textWidth = (bounds.width() + holder.context.dp2px(4)).toInt()
        binding.luckyColorCircle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(0, 0, textWidth, 0)
        }

        (binding.luckyColorCircle.background as GradientDrawable)
            .setColor(Color.parseColor(s))
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FortuneTodayViewHolder {
            val binding = RowFortuneTopTodayBinding.inflate(inflater, parent, false)
            return FortuneTodayViewHolder(binding)
        }
    }

    override fun willOverrideClickListener(): Boolean = true
}
