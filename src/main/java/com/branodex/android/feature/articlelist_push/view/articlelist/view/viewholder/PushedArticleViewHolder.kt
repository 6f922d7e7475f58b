/*
 * Fills one pushed-article row: title, a subtext made from the domain and an optional published
 * time, an icon image, a tinted label, and click and long-click forwarding to the Callback. The
 * views are written only when the row is an ArticleRow whose article is non-null. The Callback and
 * position passed into bindItem are captured by the listeners, so each bind replaces the handlers
 * left by the previous row the recycled view showed. Instances are created through getInstance,
 * which inflates the layout detached from its parent.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist.view.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.diffString
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.show
import com.branodex.android.feature.articlelist_push.databinding.ListrowPushedArticleBinding
import com.branodex.android.feature.articlelist_push.view.articlelist.PushedArticleListContract
import com.branodex.android.feature.articlelist_push.view.articlelist.PushedArticleListContract.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.ViewUtils

class PushedArticleViewHolder(
    private val binding: ListrowPushedArticleBinding
) : BaseCallbackViewHolder<ArticleListRow, PushedArticleListContract.Callback>(binding.root) {

    override fun bindItem(
        item: ArticleListRow,
        position: Int,
        callback: PushedArticleListContract.Callback
    ) {
        // The base holder receives the same item, position and callback before any views are
        // filled.
        super.bindItem(item, position, callback)
        (item as? ArticleListRow.ArticleRow)?.also { articleRow ->
            articleRow.article?.also { article ->
                binding.title.text = article.title
                val publishedAt = article.publishedAt
                // Without publishedAt the subtext is the domain alone; otherwise it is the domain,
                // a "・" separator, then publishedAt.diffString().
                if (publishedAt != null) {
                    binding.subtext.text =
                        article.domain + "・" + publishedAt.diffString()
                } else {
                    binding.subtext.text = article.domain
                }

                // A null or blank iconImage skips loading and shows the no_image drawable
                // directly; a non-blank one loads with no_image as its fallback and a corner
                // radius of 1dp converted to pixels and truncated to Int.
                if (!article.iconImage.isNullOrBlank()) {
                    binding.image.show()
                    binding.image.loadWithListener(
                        article.iconImage,
                        R.drawable.no_image,
                        radius = ViewUtils.dp2px(context, 1f).toInt(),
                    )
                } else {
                    binding.image.setImageResource(R.drawable.no_image)
                }

                // A null label is written as an empty string here, and its visibility is settled
                // further down.
                binding.label.text = article.label ?: ""
                // SRC_ATOP keeps the background shape's alpha but replaces its color; without
                // labelColor the fallback is red_ff.
                binding.label.background.colorFilter =
                    PorterDuffColorFilter(
                        article.labelColor?.toAndroidColor() ?: context.getColorCompat(R.color.red_ff),
                        PorterDuff.Mode.SRC_ATOP
                    )

                // Text color falls back to white when labelTextColor is null.
                binding.label.setTextColor(
                    article.labelTextColor?.toAndroidColor()
                        ?: context.getColorCompat(R.color.white)
                )

                // Only a null label hides the view; an empty-string label is still shown.
                if (article.label == null) {
                    binding.label.hide()
                } else {
                    binding.label.show()
                }

                // Listeners are reassigned on every bind so they capture the current item and
                // position.
                binding.root.setOnClickListener {
                    notifyClick(callback, item, position, it)
                }

                binding.root.setOnLongClickListener {
                    notifyLongClick(callback, item, position, it)
                }
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): PushedArticleViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val binding = ListrowPushedArticleBinding.inflate(inflater, parent, false)
            return PushedArticleViewHolder(binding)
        }

        private fun notifyClick(callback: PushedArticleListContract.Callback,
                                item: PushedArticleListContract.ArticleListRow,
                                position: Int,
                                view: View
        ) {
            // The cast holds because the listeners are only set inside the ArticleRow branch of
            // bindItem.
            callback.onClickArticle(item as ArticleListRow.ArticleRow, position)
        }

        private fun notifyLongClick(callback: PushedArticleListContract.Callback,
                                    item: PushedArticleListContract.ArticleListRow,
                                    position: Int,
                                    view: View
        ): Boolean {
            callback.onLongClickArticle(item as ArticleListRow.ArticleRow, position)
            // Returning true consumes the long press so the click listener does not also fire.
            return true
        }
    }

}
