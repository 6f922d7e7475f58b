/*
 * Binds an article headline row. It sets an optional rounded icon, the title, the publish time, a
 * tag chosen from the article's headline label, and an AI commentator icon strip. getInstance
 * inflates the layout unattached and measures it once before wrapping it. bindItem also gives the
 * row a lambda that reports whether this holder's title currently spans two lines. Taps and long
 * presses go to the list callback with the row and the adapter position at that moment.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.entity.Article
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleHeadlineBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

class ArticleHeadlineViewHolder(
    private val binding: ContentrowArticleHeadlineBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: ContentListRow,
        position: Int,
        callback: ContentListCallback
    ) {
        super.bindItem(item, position, callback)
        // Rows of any other type return here, after only the base binding.
        val row = item as? ContentListRow.ArticleHeadlineRow ?: return
        val article = row.article

        binding.run {
            image.apply {
                // Corner radius of 2 dp, converted to pixels for this context.
                makeRound(radius = ViewUtils.dp2px(context, 2f))

                // A null, empty or blank iconImage hides the image with gone(). Anything else
                // shows it and loads the URL, with no_image as the second argument.
                if (article.iconImage.isNullOrBlank()) {
                    gone()
                } else {
                    visibility = View.VISIBLE
                    load(article.iconImage, R.drawable.no_image)
                }
            }

            // maxLines is only raised to 2 when the row enables it; otherwise it is not set here.
            if (row.isHeadlineTwoLinesEnabled) {
                title.maxLines = 2
            }
            title.text = article.rewrittenTitle
            // Month and day without zero padding, the weekday in Japanese, and 24-hour time. If
            // publishedAt is null, the text is cleared.
            val displayDateFormat = SimpleDateFormat("M/d(E) HH:mm", Locale.JAPANESE)
            time.text = article.publishedAt?.let { displayDateFormat.format(it) }
            // The four known label types map to tag drawables from the feature module. That
            // module's R is written out in full because the imported R belongs to
            // com.branodex.android. Any other value gives no resource.
            val resId = when (article.headlineLabel) {
                Article.HeadLineLabelType.New -> com.branodex.android.feature.contentlist.R.drawable.ic_tag_new
                Article.HeadLineLabelType.Live -> com.branodex.android.feature.contentlist.R.drawable.ic_tag_live
                Article.HeadLineLabelType.Breaking -> com.branodex.android.feature.contentlist.R.drawable.ic_tag_breaking
                Article.HeadLineLabelType.Topic -> com.branodex.android.feature.contentlist.R.drawable.ic_tag_topic
                else -> null
            }
            // A null resource id, or a null drawable, hides the label; otherwise the label is
            // shown with that drawable.
            val labelDrawable = resId?.let { root.context.getDrawable(it) }
            labelDrawable?.let {
                label.visibility = View.VISIBLE
                label.setImageDrawable(it)
            } ?: run {
                label.visibility = View.GONE
            }

            // lineCount is read when the lambda is invoked, not now, so the answer depends on the
            // title's layout at call time.
            row.isTwoLines = { title.lineCount == 2 }

            // An empty commentator list hides the whole AI comment block; otherwise its icons load
            // into aiCommentIcon.
            if (row.aiCommentatorIconList.isNotEmpty()) {
                aiCommentIcon.loadImage(row.aiCommentatorIconList)
                aiComment.visibility = View.VISIBLE
            } else {
                aiComment.visibility = View.GONE
            }

            root.setOnClickListener { onRowClick(callback, row, this@ArticleHeadlineViewHolder, it) }
            root.setOnLongClickListener { onRowLongClick(callback, row, this@ArticleHeadlineViewHolder, it) }
        }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ArticleHeadlineViewHolder {
            val binding = ContentrowArticleHeadlineBinding.inflate(
                inflater,
                parent,
                false
            )
            // Measures the inflated root once, with unspecified constraints, before the holder is
            // built.
            binding.root.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED)
            return ArticleHeadlineViewHolder(binding)
        }

        private fun onRowClick(callback: ContentListCallback, row: ContentListRow, holder: ArticleHeadlineViewHolder, it: View) {
            // adapterPosition is read at tap time, not at bind time.
            callback.onClickContent(contentRow = row, placement = holder.adapterPosition)
        }

        private fun onRowLongClick(callback: ContentListCallback, row: ContentListRow, holder: ArticleHeadlineViewHolder, it: View): Boolean {
            callback.onLongClickContent(contentRow = row, placement = holder.adapterPosition)

            // Returning true marks the long press as handled, so Android does not also deliver a
            // click for it.
            return true
        }
    }
}
