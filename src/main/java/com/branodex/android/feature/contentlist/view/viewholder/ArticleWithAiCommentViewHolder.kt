/*
 * Binds an article row with a small icon image and an optional AI comment bubble, then sends taps
 * and long presses to a ContentListCallback. A null or blank iconImage hides the image instead of
 * showing a placeholder. The character name is formatted through a string resource.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleWithAiCommentBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleWithAiCommentViewHolder(private val binding: ContentrowArticleWithAiCommentBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)

        // Rows of any other type return without touching the view.
        val row = item as? ContentListRow.ArticleWithAiCommentRow ?: return
        binding.title.text = row.article.title
        binding.subtext.text = row.article.domain
        binding.image.makeRound(context.dp2px(2))

        // show() is needed in the non-blank branch because a reused holder may have been hidden by
        // an earlier row.
        row.article.iconImage.let {
            if (!it.isNullOrBlank()) {
                binding.image.show()
                binding.image.load(row.article.iconImage, R.drawable.no_image)
            } else {
                binding.image.gone()
            }
        }

        val aiComment = row.article.shouldShowListPageAiComment()
        // If aiCommentView is null, the title, domain and image above stay bound, but the bubble
        // and both listeners are skipped.
        val aiCommentBinding = binding.aiCommentView ?: return
        if (aiComment != null) {
            // The radius is half the icon dimension, which gives a circular icon.
            aiCommentBinding.aiCommentCharaIcon.loadWithListener(
                url = aiComment.character.iconUrl,
                placeholder = com.branodex.android.feature.contentlist.R.drawable.ai_commnet_no_image,
                radius = context.resources.getDimensionPixelSize(
                    com.branodex.android.feature.contentlist.R.dimen.ai_comment_image_size_list
                ) / 2
            )
            // The character name is the single format argument of
            // list_ai_commentator_character_fmt.
            aiCommentBinding.aiCommentCharaName.text = context.resources.getString(
                com.branodex.android.feature.contentlist.R.string.list_ai_commentator_character_fmt,
                aiComment.character.name
            )
            aiCommentBinding.aiCommentText.loadView(aiComment.comment)
            aiCommentBinding.aiCommentBubbleView.show()
        } else {
            aiCommentBinding.aiCommentBubbleView.gone()
        }

        // The cast row, not the raw item, is passed, so both callbacks receive an
        // ArticleWithAiCommentRow.
        binding.root.setOnClickListener { handleClick(callback, row, this, it) }
        binding.root.setOnLongClickListener { handleLongClick(callback, row, this, it) }
    }

    override fun willOverrideClickListener(): Boolean = true

    private fun handleClick(
        callback: ContentListCallback,
        articleRow: ContentListRow.ArticleWithAiCommentRow,
        holder: ArticleWithAiCommentViewHolder,
        @Suppress("UNUSED_PARAMETER") v: View
    ) {
        // The position is read when the tap happens, so it can be RecyclerView.NO_POSITION once
        // the item has been removed.
        callback.onClickContent(articleRow, holder.adapterPosition)
    }

    private fun handleLongClick(
        callback: ContentListCallback,
        articleRow: ContentListRow.ArticleWithAiCommentRow,
        holder: ArticleWithAiCommentViewHolder,
        @Suppress("UNUSED_PARAMETER") v: View
    ): Boolean {
        callback.onLongClickContent(articleRow, holder.adapterPosition)
        return true
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleWithAiCommentViewHolder {
            // attachToParent is false because RecyclerView adds the view itself. The parent only
            // supplies layout params.
            val binding = ContentrowArticleWithAiCommentBinding.inflate(inflater, parent, false)
            return ArticleWithAiCommentViewHolder(binding)
        }
    }
}
