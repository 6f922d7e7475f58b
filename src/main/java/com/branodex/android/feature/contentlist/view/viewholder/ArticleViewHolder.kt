/*
 * Binds a single article row into a list item showing the title, the domain, a relative publish
 * time and an optional rounded icon. Items that are not an ArticleRow are left untouched, so any
 * listeners from an earlier bind stay in place. Each article bind replaces the root click and
 * long-click listeners, and both pass the row and the holder's current adapter position to
 * ContentListCallback.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.diffString
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleViewHolder(
    private val binding: ContentrowArticleBinding
) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleViewHolder {
            val binding = ContentrowArticleBinding.inflate(inflater, parent, false)
            return ArticleViewHolder(binding)
        }
    }

    override fun bindItem(
        item: ContentListRow,
        position: Int,
        callback: ContentListCallback
    ) {
        super.bindItem(item, position, callback)

        (item as? ContentListRow.ArticleRow)?.let { articleRow ->
            with(binding) {
                title.text = articleRow.article.title
                subtext.text = articleRow.article.domain
                // When publishedAt is null, the safe call yields null text, which a TextView
                // displays as empty.
                publishedAt.text = articleRow.article.publishedAt?.diffString()

                image.apply {
                    makeRound(this@ArticleViewHolder.context.dp2px(2))
                    // A blank URL hides the icon just as a null one does. show() is needed because
                    // a recycled holder may have set the image to gone earlier.
                    if (!articleRow.article.iconImage.isNullOrBlank()) {
                        show()
                        load(articleRow.article.iconImage, R.drawable.no_image)
                    } else {
                        // Making the image gone frees its layout space instead of leaving an empty
                        // gap.
                        gone()
                    }
                }

                // Listeners are replaced on every bind, so a recycled holder reports only the row
                // bound most recently.
                root.setOnClickListener { notifyClick(callback, articleRow, this@ArticleViewHolder, it) }
                root.setOnLongClickListener { notifyLongClick(callback, articleRow, this@ArticleViewHolder, it) }
            }
        }
    }

    private fun notifyClick(
        callback: ContentListCallback,
        articleRow: ContentListRow.ArticleRow,
        holder: ArticleViewHolder,
        view: View
    ) {
        // The position is read when the click happens, so it reflects moves since binding and may
        // be RecyclerView.NO_POSITION while an update is pending.
        callback.onClickContent(articleRow, holder.adapterPosition)
    }

    private fun notifyLongClick(
        callback: ContentListCallback,
        articleRow: ContentListRow.ArticleRow,
        holder: ArticleViewHolder, view: View
    ): Boolean {
        callback.onLongClickContent(articleRow, holder.adapterPosition)
        // Returning true consumes the long press, so the click listener does not also fire.
        return true
    }

    /**
     * Always returns true; this holder sets its own click and long-click listeners on the root
     * view in bindItem.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }
}
