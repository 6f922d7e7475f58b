/*
 * Binds live-comment rows into a list for the article detail screen. The adapter maps each row's
 * viewType to an int, then maps the int back to build a CommentViewHolder. The holder renders a
 * comment as a colored "name: " prefix followed by the text, and shows a title area when the
 * comment has one. AlwaysTrueFunction goes to the ArrayAdapter base as its second constructor
 * argument.
 */
package com.branodex.android.feature.articledetail_live

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.extension.switch
import com.branodex.android.feature.articledetail.R
import com.branodex.android.presentation.view.adapter.ArrayAdapter
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_live_comment.view.*

class CommentAdapter(context: Context) : ArrayAdapter<CommentAdapter.CommentViewHolder, ArticleLiveContract.CommentRow>(context, AlwaysTrueFunction) {
    // The view type int is the enum ordinal, so onCreateViewHolder depends on values() keeping the
    // same order.
    override fun getItemViewType(position: Int) = getItem(position).viewType.ordinal

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): CommentViewHolder {
        // values().get throws if viewType is outside the enum's range.
        val type = ArticleLiveContract.ViewType.values().get(viewType)
        // This when is used as an expression, so it must be exhaustive; any new ViewType constant
        // needs its own branch here.
        return when (type) {
            ArticleLiveContract.ViewType.Comment -> CommentViewHolder.getInstance(inflater, parent)
        }
    }

    class CommentViewHolder(itemView: View) : BaseViewHolder<ArticleLiveContract.CommentRow>(itemView) {
        override fun bindItem(item: ArticleLiveContract.CommentRow, position: Int) {
            super.bindItem(item, position)
            // When comment is null, only super.bindItem runs and none of this holder's views are
            // changed.
            item.comment?.let {
                val content = SpannableStringBuilder()
                if (! it.userName.isNullOrEmpty()) {
                    content.append("${it.userName}: ")
                    // The color resource is picked by isMyComment through switch, using
                    // live_accent and live_quiz_blue.
                    val color = itemView.context.getColorCompat(item.isMyComment.switch(R.color.live_accent, R.color.live_quiz_blue))
                    // The span covers 0 to the current length, which is only the prefix; for "Ann:
                    // " that is 0..5. Because the span is EXCLUSIVE_EXCLUSIVE, the text appended
                    // next is not colored.
                    content.setSpan(ForegroundColorSpan(color), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                content.append(it.text)
                itemView.text.text = content
                // With a title, the title view is shown and filled with the name and icon; with a
                // null title, it is hidden.
                it.title?.run {
                    itemView.title.show()
                    itemView.name.text = name
                    itemView.icon.load(iconUrl)
                } ?: itemView.title.gone()
            }
        }

        companion object {
            fun getInstance(inflater: LayoutInflater, parent: ViewGroup): CommentViewHolder {
                // Passing parent gives the row its layout params, and attachToRoot false leaves
                // attaching to the list.
                val itemView = inflater.inflate(R.layout.listrow_live_comment, parent, false)
                return CommentViewHolder(itemView)
            }
        }
    }
}
