/*
 * Binds an article row with a large image and an optional AI comment bubble into a list item, and
 * forwards taps and long presses to a ContentListCallback. getInstance inflates the layout.
 * bindItem then fills the title, domain, image and play icon. The result of
 * shouldShowListPageAiComment decides whether the bubble is shown or hidden.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.gone
import com.branodex.android.extension.clearLoad
import com.branodex.android.extension.load
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.extension.toggleVisibility
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleWithAiCommentLargeImageBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleWithAiCommentLargeImageViewHolder(private val binding: ContentrowArticleWithAiCommentLargeImageBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)

        // Rows of any other type leave the view untouched. A null aiCommentView also returns here,
        // before any text, image or listener is set.
        val articleRow = item as? ContentListRow.ArticleLargeImageWithAiCommentRow ?: return
        val aiCommentBinding = binding.aiCommentView ?: return

        binding.title.text = articleRow.article.title
        binding.subText.text = articleRow.article.domain
        binding.image.makeRound(context.dp2px(2))
        // The image is loaded only for a non-empty URL. Otherwise the placeholder is shown.
        if (!articleRow.article.image.isNullOrEmpty()) {
            binding.image.load(articleRow.article.image, R.drawable.no_image)
        } else {
            binding.image.clearLoad()
            binding.image.setImageResource(R.drawable.no_image)
        }
        binding.playIcon.toggleVisibility(articleRow.article.video != null, false)

        // A null result means there is no comment, and the else branch hides the bubble. Both
        // branches set visibility because holders are reused, so a bubble left by an earlier row
        // would otherwise stay visible.
        val aiComment = articleRow.article.shouldShowListPageAiComment()
        if (aiComment != null) {
            // The radius is half the icon dimension, so a 40 px size gives a 20 px radius and a
            // round icon.
            aiCommentBinding.aiCommentCharaIcon.loadWithListener(
                url = aiComment.character.iconUrl,
                placeholder = com.branodex.android.feature.contentlist.R.drawable.ai_commnet_no_image,
                radius = context.resources.getDimensionPixelSize(
                    com.branodex.android.feature.contentlist.R.dimen.ai_comment_image_size_list
                ) / 2
            )

            with(aiCommentBinding) {
                aiCommentCharaName.text = aiComment.character.name
                aiCommentText.loadView(aiComment.comment)
                aiCommentBubbleView.show()
            }
        } else {
            aiCommentBinding.aiCommentBubbleView.gone()
        }

        // The listeners are replaced on each bind so that they capture the current item and
        // callback.
        binding.root.setOnClickListener { handleClick(callback, item, this, it) }
        binding.root.setOnLongClickListener { handleLongClick(callback, articleRow, this, it) }
    }

    /**
     * Returns true because bindItem installs its own click and long-click listeners on the root
     * view.
     */
    override fun willOverrideClickListener(): Boolean = true

    private fun handleClick(
        callback: ContentListCallback,
        item: ContentListRow,
        holder: ArticleWithAiCommentLargeImageViewHolder,
        @Suppress("UNUSED_PARAMETER") v: View
    ) {
        // The position is read when the tap happens, not at bind time. It reflects later inserts
        // or removals, and it can be RecyclerView.NO_POSITION if the item is gone.
        callback.onClickContent(item, holder.adapterPosition)
    }

    private fun handleLongClick(
        callback: ContentListCallback,
        articleRow: ContentListRow.ArticleLargeImageWithAiCommentRow,
        holder: ArticleWithAiCommentLargeImageViewHolder,
        @Suppress("UNUSED_PARAMETER") v: View
    ): Boolean {
        callback.onLongClickContent(articleRow, holder.adapterPosition)
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleWithAiCommentLargeImageViewHolder {
            val binding = ContentrowArticleWithAiCommentLargeImageBinding.inflate(inflater, parent, false)
            return ArticleWithAiCommentLargeImageViewHolder(binding)
        }
    }
}
