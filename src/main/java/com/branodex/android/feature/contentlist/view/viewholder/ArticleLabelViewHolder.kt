/*
 * Fills a list row with an article's title, domain, optional rounded icon and optional label, and
 * sends taps back to the list. getInstance inflates the layout binding without attaching it to the
 * parent, as RecyclerView expects, and wraps it in the holder. bindItem then writes the views and
 * replaces the root's click and long-click listeners on every bind, so each listener captures the
 * row currently shown.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.entity.ContentList
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleLabelBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleLabelViewHolder(
    private val binding: ContentrowArticleLabelBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleLabelViewHolder {
            val binding = ContentrowArticleLabelBinding.inflate(inflater, parent, false)
            return ArticleLabelViewHolder(binding)
        }
    }

    /**
     * Reads adapterPosition when the tap happens rather than the bound position, so inserts or
     * removals after binding still report where the row now sits.
     */
    private fun onClickRow(callback: ContentListCallback, articleRow: ContentListRow.ArticleLabelRow, holder: ArticleLabelViewHolder, view: View) {
        callback.onClickContent(articleRow, holder.adapterPosition)
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    private fun onLongClickRow(callback: ContentListCallback, articleRow: ContentListRow.ArticleLabelRow, holder: ArticleLabelViewHolder, view: View): Boolean {
        callback.onLongClickContent(articleRow, holder.adapterPosition)
        return true
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Rows of any other type return here after the base bind and leave the views as they were.
        val articleRow = item as? ContentListRow.ArticleLabelRow ?: return
        val binding = this.binding
        binding.title.text = articleRow.article.title
        binding.subtext.text = articleRow.article.domain
        binding.image.makeRound(context.dp2px(2))
        // A null, empty or whitespace-only icon URL hides the image instead of showing a
        // placeholder. The show call brings the image back when a recycled view moves to a row
        // that has an icon.
        if (articleRow.article.iconImage.isNullOrBlank()) {
            binding.image.gone()
        } else {
            binding.image.show()
            binding.image.load(articleRow.article.iconImage, R.drawable.no_image)
        }
        val label = articleRow.label
        // A null label hides the whole label group. The Attention case sets the icon and text
        // before it makes the group visible.
        if (label == null) {
            binding.labelGroup.gone()
        } else {
            when (label) {
                ContentList.Content.Label.Attention -> {
                    binding.iconLabel.setImageDrawable(context.getDrawable(com.branodex.android.feature.contentlist.R.drawable.ic_label_attention))
                    binding.textLabel.text = context.getString(com.branodex.android.feature.contentlist.R.string.article_label_attention)
                    binding.labelGroup.show()
                }
            }
        }

        binding.root.setOnClickListener { onClickRow(callback, articleRow, this, it) }
        binding.root.setOnLongClickListener { onLongClickRow(callback, articleRow, this, it) }
    }

    /**
     * Returns true, because bindItem installs its own listeners on the root.
     */
    override fun willOverrideClickListener() = true
}
