/*
 * Binds one fortune detail row: the type's display name and text, colors chosen by type, and a
 * five-star rating built from the row's point. getInstance inflates the row layout, and bindItem
 * fills it only for DetailRow items that carry a detail.
 */
package com.branodex.android.feature.fortune_detail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.extension.getColorCompat
import com.branodex.android.feature.fortune_detail.FortuneDetailContract
import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Row
import com.branodex.android.feature.fortune_detail.databinding.RowFortuneDetailDetailBinding
import com.branodex.android.feature.fortune_top.R
import com.branodex.android.feature.fortune_top.databinding.FortunePointWithStarsBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class FortuneDetailViewHolder(
    private val binding: RowFortuneDetailDetailBinding,
) : BaseCallbackViewHolder<Row, FortuneDetailContract.Callback>(binding.root) {

    companion object {
        /**
         * Inflates without attaching to the parent, since the RecyclerView attaches the holder's
         * view itself.
         */
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): FortuneDetailViewHolder =
            RowFortuneDetailDetailBinding.inflate(inflater, parent, false).run {
                FortuneDetailViewHolder(this)
            }
    }

    override fun bindItem(
        item: Row,
        position: Int,
        callback: FortuneDetailContract.Callback,
    ) {
        // After the base bind, anything other than a DetailRow with a non-null detail is skipped,
        // so the views keep whatever an earlier bind put there.
        super.bindItem(item, position, callback)
        (item as? Row.DetailRow)?.detail?.also { detail ->
            binding.run {
                title.text = detail.type.jpName
                text.text = detail.text

                applyTypeColors(detail.type, root, title)
                // The point is turned into a Double because drawablePoint compares it with
                // fractional star positions.
                stars.bindStars(point = detail.point.toDouble())
            }
        }
    }

    // Star icon for the num-th star: full, half (point is num - 0.5) or empty
    @DrawableRes
    private fun drawablePoint(num: Double, point: Double) =
        if (num <= point && point <= 5.0) {
            // For point 3.5, stars 1 to 3 are full, star 4 is half because 3.5 equals 4 - 0.5, and
            // star 5 is empty; any point above 5.0 fails the first check and matches no half
            // position, so all five stars are empty.
            R.drawable.icon_star
        } else if (point == num - 0.5) {
            R.drawable.icon_half_star
        } else {
            R.drawable.icon_zero_star
        }

    private fun applyTypeColors(
        type: HoroscopeData.Horoscope.Fortune.Detail.Type,
        root: ConstraintLayout,
        title: TextView
    ) {
        // Types without a branch fall to else and keep the title and background colors already on
        // the views.
        when (type) {
            HoroscopeData.Horoscope.Fortune.Detail.Type.Total -> {
                // Colors come from the fortune_detail module's R, while the star drawables come
                // from the fortune_top R imported above.
                title.setTextColor(context.getColorCompat(com.branodex.android.feature.fortune_detail.R.color.total_text_color))
                root.setBackgroundColor(context.getColorCompat(com.branodex.android.feature.fortune_detail.R.color.total_background_color))
            }
            HoroscopeData.Horoscope.Fortune.Detail.Type.Love -> {
                title.setTextColor(context.getColorCompat(com.branodex.android.feature.fortune_detail.R.color.love_text_color))
                root.setBackgroundColor(context.getColorCompat(com.branodex.android.feature.fortune_detail.R.color.love_background_color))
            }
            HoroscopeData.Horoscope.Fortune.Detail.Type.Work -> {
                title.setTextColor(context.getColorCompat(com.branodex.android.feature.fortune_detail.R.color.work_text_color))
                root.setBackgroundColor(context.getColorCompat(com.branodex.android.feature.fortune_detail.R.color.work_background_color))
            }

            HoroscopeData.Horoscope.Fortune.Detail.Type.Money -> {
                title.setTextColor(context.getColorCompat(com.branodex.android.feature.fortune_detail.R.color.money_text_color))
                root.setBackgroundColor(context.getColorCompat(com.branodex.android.feature.fortune_detail.R.color.money_background_color))
            }

            else -> {}
        }
    }

    /**
     * Each of the five icons is chosen on its own from its position and the same point.
     */
    private fun FortunePointWithStarsBinding.bindStars(
        point: Double,
    ) {
        onePoint.setImageDrawable(AppCompatResources.getDrawable(context, drawablePoint(1.0, point)))
        twoPoints.setImageDrawable(AppCompatResources.getDrawable(context, drawablePoint(2.0, point)))
        threePoints.setImageDrawable(AppCompatResources.getDrawable(context, drawablePoint(3.0, point)))
        fourPoints.setImageDrawable(AppCompatResources.getDrawable(context, drawablePoint(4.0, point)))
        fivePoints.setImageDrawable(AppCompatResources.getDrawable(context, drawablePoint(5.0, point)))
    }

    override fun willOverrideClickListener() = true
}
