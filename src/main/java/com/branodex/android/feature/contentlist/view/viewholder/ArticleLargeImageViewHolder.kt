/*
 * Fills a large-image article row with the title, domain, relative publish time, a rounded image,
 * and a play icon when the article has a video. Taps on the root go to ContentListCallback with
 * the row and its current adapter position. getInstance inflates the binding without attaching it
 * and wraps it.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.diffString
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.clearLoad
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.toggleVisibility
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleLargeImageBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleLargeImageViewHolder(
    private val binding: ContentrowArticleLargeImageBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    /**
     * Passes the row through unchanged. The position comes from adapterPosition at tap time, so it
     * follows any later moves of the row.
     */
    private fun onClickRow(callback: ContentListCallback, item: ContentListRow, holder: ArticleLargeImageViewHolder, view: View) {
        callback.onClickContent(item, holder.adapterPosition)
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    private fun onLongClickRow(callback: ContentListCallback, articleRow: ContentListRow.ArticleLargeImageRow, holder: ArticleLargeImageViewHolder, view: View): Boolean {
        callback.onLongClickContent(articleRow, holder.adapterPosition)
        return true
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        val articleRow = item as? ContentListRow.ArticleLargeImageRow ?: return
        val binding = this.binding
        binding.title.text = articleRow.article.title
        binding.subText.text = articleRow.article.domain
        // A null publish time sets null text, which leaves the label empty instead of keeping a
        // recycled row's old time.
        binding.publishedAt.text = articleRow.article.publishedAt?.diffString()
        binding.image.makeRound(context.dp2px(2))
        // Only a null or empty image string takes the else branch. A whitespace-only value is
        // still passed to load.
        if (!articleRow.article.image.isNullOrEmpty()) {
            binding.image.load(articleRow.article.image, R.drawable.no_image)
        } else {
            // The placeholder is set here explicitly so a recycled view does not keep the previous
            // row's picture.
            binding.image.clearLoad()
            binding.image.setImageResource(R.drawable.no_image)
        }
        binding.playIcon.toggleVisibility(articleRow.article.video != null, false)

        // クリックリスナー
        binding.root.setOnClickListener { onClickRow(callback, item, this, it) }
        binding.root.setOnLongClickListener { onLongClickRow(callback, articleRow, this, it) }
    }

    override fun willOverrideClickListener() = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleLargeImageViewHolder {
            val binding = ContentrowArticleLargeImageBinding.inflate(inflater, parent, false)
            return ArticleLargeImageViewHolder(binding)
        }
    }
}
