/*
 * Binds one article row into a grid cell: its title, its domain in the author field, a thumbnail
 * with 2dp rounded corners, and a play button shown only when the article has a video. Each bind
 * replaces the click and long-click listeners on the root view. Both listeners pass the item and
 * the holder's current adapter position to the row callback supplied by the enclosing adapter.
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
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleMultiColumnCellTwoBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ArticleMultiColumnAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleMultiColumnCellTwoViewHolder(
    private val binding: ContentrowArticleMultiColumnCellTwoBinding
) :
    BaseCallbackViewHolder<ContentListRow.ArticleMultiColumnRow,
        ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack>(binding.root) {

    companion object {
        /**
         * Inflates with attachToParent set to false because the RecyclerView attaches item views
         * itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleMultiColumnCellTwoViewHolder {
            val binding = ContentrowArticleMultiColumnCellTwoBinding.inflate(inflater, parent, false)
            return ArticleMultiColumnCellTwoViewHolder(binding)
        }
    }

    override fun bindItem(
        item: ContentListRow.ArticleMultiColumnRow,
        position: Int,
        callback: ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack
    ) {
        super.bindItem(item, position, callback)
        val article = item.article
        with(binding) {
            title.text = article.title
            author.text = article.domain
            image.apply {
                makeRound(this@ArticleMultiColumnCellTwoViewHolder.context.dp2px(2))
                // TextUtils.isEmpty treats both null and "" as empty, so either one skips the
                // loader and shows the placeholder directly; a non-empty URL still passes no_image
                // along to load.
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    load(item.imageUrl, R.drawable.no_image)
                } else {
                    setImageResource(R.drawable.no_image)
                }
            }
            // Visibility is recomputed on every bind, so a recycled cell that last showed a video
            // article is reset when it is rebound to one without a video.
            playBtn.toggleVisibility(article.video != null, false)

            // Setting new listeners on each bind overwrites the old ones, so a recycled holder
            // never reports the item it showed before.
            root.setOnClickListener { notifyClick(callback, item, this@ArticleMultiColumnCellTwoViewHolder, it) }
            root.setOnLongClickListener { notifyLongClick(callback, item, this@ArticleMultiColumnCellTwoViewHolder, it) }
        }
    }

    private fun notifyClick(
        callback: ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack,
        item: ContentListRow.ArticleMultiColumnRow,
        holder: ArticleMultiColumnCellTwoViewHolder,
        view: View
    ) {
        // adapterPosition is read at click time rather than taken from the position passed to
        // bindItem, so it reflects any moves since binding; it can be RecyclerView.NO_POSITION
        // while an update is pending.
        callback.onClickItem(item, holder.adapterPosition)
    }

    private fun notifyLongClick(
        callback: ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack,
        item: ContentListRow.ArticleMultiColumnRow,
        holder: ArticleMultiColumnCellTwoViewHolder,
        view: View
    ): Boolean {
        callback.onLongClickItem(item, holder.adapterPosition)
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true
    }
}
