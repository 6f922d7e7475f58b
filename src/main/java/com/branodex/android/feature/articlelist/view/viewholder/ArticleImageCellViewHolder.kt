/*
 * Binds an article row to a full-width image cell. It picks the article's second extra image, or
 * the first when there is only one, and sizes the image view to the screen width with a height
 * that keeps that image's aspect ratio. It then loads the URL with the no_image fallback. The
 * screen width is read once per holder, on first bind, through a lazy delegate that
 * DisplayWidthLoader supplies.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.load
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_image_cell.view.*

class ArticleImageCellViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleImageCellViewHolder {
            return ArticleImageCellViewHolder(inflater.inflate(R.layout.listrow_image_cell, parent, false))
        }
    }

    // Computed on first access and then reused for every later bind by this holder.
    val displayWidth by lazy(DisplayWidthLoader())

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        // A row without an article returns right after the base bind, so the views keep whatever
        // they last showed.
        val article = item.article ?: return
        // A null or empty images list skips both sizing and loading.
        article.extra?.images?.let { images ->
            (images.getOrNull(1) ?: images.firstOrNull())?.let { image ->
                itemView.image.apply {
                    // Full display width, height scaled to keep the image's aspect ratio
                    layoutParams.width = displayWidth
                    // For example, a 1080-pixel display and a 600×400 image give 1080 * 400 / 600
                    // = 720. The integer division truncates, and a zero or negative width falls
                    // back to WRAP_CONTENT instead of dividing by zero.
                    layoutParams.height = if (image.width > 0) displayWidth * image.height / image.width
                    else ViewGroup.LayoutParams.WRAP_CONTENT
                    load(image.url, com.branodex.android.R.drawable.no_image)
                }
            }
        }
    }

    private inner class DisplayWidthLoader : () -> Int {
        override fun invoke() = context.resources.displayMetrics.widthPixels
    }
}
