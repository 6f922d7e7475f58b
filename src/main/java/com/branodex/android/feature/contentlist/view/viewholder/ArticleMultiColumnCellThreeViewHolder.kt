/*
 * Binds one cell of a three-column article grid: the title, domain, rounded image and play button,
 * with padding chosen by column. The adapter position decides the column. The three padding sizes
 * come from dimension resources that are read lazily on first use and then kept for the holder's
 * life. Taps and long presses go to ArticleMultiColumnRowCallBack with the row and its adapter
 * position at tap time. getInstance inflates the binding without attaching it and wraps it.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.toggleVisibility
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleMultiColumnCellThreeBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ArticleMultiColumnAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleMultiColumnCellThreeViewHolder(
    private val binding: ContentrowArticleMultiColumnCellThreeBinding
) : BaseCallbackViewHolder<ContentListRow.ArticleMultiColumnRow, ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack>(binding.root) {
    /**
     * getDimension returns pixels as a float, and toInt truncates it, so 12.75 becomes 12.
     */
    private val horizontalSmallPadding: Int by lazy {
        context.resources.getDimension(com.branodex.android.feature.contentlist.R.dimen.multi_column_horizontal_small_padding).toInt()
    }

    private val horizontalPadding: Int by lazy {
        context.resources.getDimension(com.branodex.android.feature.contentlist.R.dimen.multi_column_horizontal_padding).toInt()
    }

    private val verticalPadding: Int by lazy {
        context.resources.getDimension(com.branodex.android.feature.contentlist.R.dimen.multi_column_vertical_padding).toInt()
    }

    private fun onClickRow(
        callback: ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack,
        item: ContentListRow.ArticleMultiColumnRow,
        holder: ArticleMultiColumnCellThreeViewHolder,
        view: View
    ) {
        // adapterPosition is read at tap time, so the index reflects moves after binding rather
        // than the bound position.
        callback.onClickItem(item, holder.adapterPosition)
    }

    private fun onLongClickRow(
        callback: ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack,
        item: ContentListRow.ArticleMultiColumnRow,
        holder: ArticleMultiColumnCellThreeViewHolder,
        view: View
    ): Boolean {
        callback.onLongClickItem(item, holder.adapterPosition)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }

    override fun bindItem(item: ContentListRow.ArticleMultiColumnRow, position: Int, callback: ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack) {
        super.bindItem(item, position, callback)
        val article = item.article

        // Outer edges get the full horizontal padding and inner edges get the small one, so the
        // gap between two cells is two small paddings wide. Positions 0 and 3 are left columns, 4
        // is the middle and 5 is the right. This holds only when every item in the adapter is a
        // grid cell counted from 0.
        when (position % 3) {
            // 左カラム
            0 -> binding.root.setPadding(horizontalPadding, verticalPadding, horizontalSmallPadding, verticalPadding)
            // 真ん中カラム
            1 -> binding.root.setPadding(horizontalSmallPadding, verticalPadding, horizontalSmallPadding, verticalPadding)
            // 右カラム
            2 -> binding.root.setPadding(horizontalSmallPadding, verticalPadding, horizontalPadding, verticalPadding)
        }

        binding.title.text = article.title
        binding.author.text = article.domain

        binding.image.makeRound(context.dp2px(2))
        // The image URL comes from the row, not the article. isEmpty is true for null or "", and
        // either one shows the placeholder without calling load.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            binding.image.load(item.imageUrl, R.drawable.no_image)
        } else {
            binding.image.setImageResource(R.drawable.no_image)
        }

        // The play button is visible only when the article has a video.
        binding.playBtn.toggleVisibility(article.video != null, false)
        binding.root.setOnClickListener { onClickRow(callback, item, this, it) }
        binding.root.setOnLongClickListener { onLongClickRow(callback, item, this, it) }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleMultiColumnCellThreeViewHolder {
            val binding = ContentrowArticleMultiColumnCellThreeBinding.inflate(inflater, parent, false)
            return ArticleMultiColumnCellThreeViewHolder(binding)
        }
    }
}
