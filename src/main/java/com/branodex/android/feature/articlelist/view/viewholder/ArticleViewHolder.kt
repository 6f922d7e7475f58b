/*
 * Binds an article row to the compact list layout. It shows the title, a subtext of the domain
 * plus a relative published time when one exists, and a small icon image. The icon loads through
 * loadWithListener with no_image as fallback and a corner radius from ViewUtils.dp2px for 1f. A
 * null or blank icon URL sets no_image directly. The class is open so other holders can extend its
 * binding.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.diffString
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.show
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import com.branodex.android.util.ViewUtils
import kotlinx.android.synthetic.main.listrow_article.view.*

open class ArticleViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleViewHolder {
            return ArticleViewHolder(inflater.inflate(R.layout.listrow_article, parent, false))
        }
    }

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        val article = item.article ?: return
        itemView.run {
            title.text = article.title

            val publishedAt = article.publishedAt
            if (publishedAt != null) {
                // Domain and time are joined by a middle dot, so a domain of news.site gives
                // news.site・ followed by the diffString text; without a publish time only the
                // domain shows.
                subtext.text = "${article.domain}・${publishedAt.diffString()}"
            } else {
                subtext.text = article.domain
            }

            // Whitespace-only URLs count as missing here, while the large holders check only for
            // null or empty.
            if (article.iconImage.isNullOrBlank()) {
                image.setImageResource(R.drawable.no_image)
            } else {
                image.apply {
                    // show is called only in this branch, before the load starts.
                    show()
                    loadWithListener(
                        article.iconImage,
                        R.drawable.no_image,
                        radius = ViewUtils.dp2px(image.context, 1f).toInt(),
                    )
                }
            }
        }
    }
}
