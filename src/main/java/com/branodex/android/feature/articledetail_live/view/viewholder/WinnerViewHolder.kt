/*
 * Binds one quiz winner row. isBranodexPointEnabled sets how the reward is formatted and aligned,
 * and whether the icon is shown. The user name falls back to a placeholder, and the same null
 * check picks its color.
 */
package com.branodex.android.feature.articledetail_live.view.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.entity.Quiz
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.R
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_quiz_winner.view.*

class WinnerViewHolder(itemView: View, private val isBranodexPointEnabled: Boolean) : BaseViewHolder<Quiz.Winner>(itemView) {
    companion object {
        /**
         * The row is inflated with attachToRoot set to false, so it takes its layout params from
         * parent but is not added to it.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup, isBranodexPointEnabled: Boolean): WinnerViewHolder {
            return WinnerViewHolder(inflater.inflate(R.layout.listrow_quiz_winner, parent, false), isBranodexPointEnabled)
        }
    }

    override fun bindItem(item: Quiz.Winner, position: Int) {
        super.bindItem(item, position)
        with(itemView) {
            if (isBranodexPointEnabled) {
                // removePrefix drops only a leading "¥", so "¥500" becomes "500" and text without
                // that prefix stays unchanged. The icon is shown next to it.
                reward.text = item.reward.removePrefix("¥")
                reward.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                icon.show()
            } else {
                reward.text = item.reward
                reward.gravity = Gravity.CENTER
                icon.gone()
            }
            // Only a null name gets the placeholder and the lighter quiz_font_light color. An
            // empty string counts as a name, so it shows as blank in the normal color.
            userName.text = item.userName ?: "名前未設定"
            userName.setTextColor(context.getColorCompat(
                    if (item.userName != null) R.color.quiz_font else R.color.quiz_font_light
            ))
        }
    }
}
