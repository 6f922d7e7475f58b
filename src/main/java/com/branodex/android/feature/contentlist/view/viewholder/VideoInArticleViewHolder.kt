/*
 * Fills a content-list card for an article that carries a video: title, relative publish time,
 * domain, a rounded thumbnail and a minutes:seconds duration badge. The adapter builds holders
 * through getInstance and then calls bindItem for each row. bindItem sets nothing unless the row
 * is an ArticleVideoRow with both an article and a video. Taps and long presses are passed to the
 * ContentListCallback with the holder's adapter position at the moment of the tap.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.diffString
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.gone
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowVideoInArticleBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.ViewUtils

class VideoInArticleViewHolder(private val binding: ContentrowVideoInArticleBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)

        // Any other row type, or a missing article or video, ends binding here, so none of the
        // views below are set for that row.
        val articleVideoRow = item as? ContentListRow.ArticleVideoRow ?: return
        val article = articleVideoRow.article ?: return
        val video = article.video ?: return
        binding.title.text = article.title
        binding.publishedAt.text = article.publishedAt?.diffString()
        binding.subtext.text = article.domain
        // Prefer the video's list thumbnail, then the article image, then its icon
        val thumbnailUrl = video.listThumbnailUrl
            ?: if (TextUtils.isEmpty(article.image)) article.iconImage else article.image
        // The blank check covers the case where all three sources are null or empty.
        if (!thumbnailUrl.isNullOrBlank()) {
            binding.image.show()
            binding.image.makeRound(context.dp2px(2))
            binding.image.loadWithListener(
                thumbnailUrl,
                R.drawable.no_image,
                radius = ViewUtils.dp2px(binding.image.context, 1f).toInt()
            )
        } else {
            binding.image.setImageResource(R.drawable.no_image)
        }
        video.duration?.let {
            binding.duration.show()
            // Integer division splits the value into minutes and remaining seconds, so 125 gives
            // "02:05". Minutes are not carried into hours, so 3725 gives "62:05".
            binding.duration.text = String.format("%02d:%02d", it / 60, it % 60)
        } ?: binding.duration.gone()
        // Listeners are installed again on every bind so that they capture this row's item and
        // callback.
        binding.root.setOnClickListener { onItemClick(callback, item, this, it) }
        binding.root.setOnLongClickListener { onItemLongClick(callback, item, this, it) }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): VideoInArticleViewHolder {
            val binding =
                ContentrowVideoInArticleBinding.inflate(inflater, viewGroup, false)
            return VideoInArticleViewHolder(binding)
        }

        private fun onItemClick(
            callback: ContentListCallback,
            item: ContentListRow,
            holder: VideoInArticleViewHolder,
            view: View
        ) {
            // adapterPosition is read when the tap happens, not at bind time, so it reflects any
            // moves since the bind.
            callback.onClickContent(item, holder.adapterPosition)
        }

        private fun onItemLongClick(
            callback: ContentListCallback,
            item: ContentListRow,
            holder: VideoInArticleViewHolder,
            view: View
        ): Boolean {
            callback.onLongClickContent(item, holder.adapterPosition)
            // Returning true consumes the long press, so no ordinary click follows it.
            return true
        }
    }

    /**
     * Matches bindItem, which installs its own click and long-click listeners on the root.
     */
    override fun willOverrideClickListener(): Boolean = true
}
