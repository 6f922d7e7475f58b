/*
 * Fills an article-like row with a title, subtitle and rounded image, and sends taps on the row to
 * ContentListCallback with its current adapter position. getInstance inflates the binding without
 * attaching it and wraps it. Only a click listener is set; there is no long-click listener.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleLikeCellBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleLikeCellViewHolder(
    private val binding: ContentrowArticleLikeCellBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {
    /**
     * adapterPosition is read when the tap happens, so the reported index follows any moves after
     * binding.
     */
    private fun onClickRow(callback: ContentListCallback, item: ContentListRow, holder: ArticleLikeCellViewHolder, view: View) {
        callback.onClickContent(item, holder.adapterPosition)
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Rows of other types return after the base bind and leave the views untouched.
        val articleLikeContentRow = item as? ContentListRow.ArticleLikeCellRow ?: return
        binding.title.text = articleLikeContentRow.articleLikeCell.title
        binding.subtext.text = articleLikeContentRow.articleLikeCell.subTitle
        binding.image.makeRound(context.dp2px(2))
        // imageUrl is treated as non-null here. A blank value shows the no_image placeholder
        // without calling load.
        if (articleLikeContentRow.articleLikeCell.imageUrl.isNotBlank()) {
            binding.image.show()
            binding.image.load(articleLikeContentRow.articleLikeCell.imageUrl, R.drawable.no_image)
        } else {
            binding.image.setImageResource(R.drawable.no_image)
        }
        binding.root.setOnClickListener { onClickRow(callback, item, this, it) }
    }

    /**
     * Returns true, because bindItem sets the root's click listener itself.
     */
    override fun willOverrideClickListener() = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleLikeCellViewHolder {
            val binding = ContentrowArticleLikeCellBinding.inflate(inflater, parent, false)
            return ArticleLikeCellViewHolder(binding)
        }
    }
}
