/*
 * Binds one related-article row, showing a rounded thumbnail, the article title and its domain,
 * all read from the row's relatedArticle. Rows without a relatedArticle stop right after the base
 * class binding.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.clearLoad
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.articledetail.databinding.ContentRelatedArticleV1Binding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RelatedArticleV1ViewHolder(
    private val binding: ContentRelatedArticleV1Binding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {
    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val relatedArticle = item.relatedArticle ?: return

        // Rounding uses 2dp converted to pixels for this view's context and is reapplied on every
        // bind.
        binding.image.makeRound(context.dp2px(2))
        // A non-blank thumbnail URL loads with no_image as its placeholder; a null or blank one
        // skips loading and shows no_image directly.
        if (!relatedArticle.article.thumbnailUrl.isNullOrBlank()) {
            binding.image.load(relatedArticle.article.thumbnailUrl, R.drawable.no_image)
        } else {
            // Clearing comes before setting the drawable, so the fixed no_image is the last image
            // applied to this view.
            binding.image.clearLoad()
            binding.image.setImageResource(R.drawable.no_image)
        }

        // Title and domain are assigned straight from the article, with no fallback for null or
        // blank values.
        binding.title.text = relatedArticle.article.title
        binding.domain.text = relatedArticle.article.domain
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): RelatedArticleV1ViewHolder {
            // Inflates without attaching, letting the parent supply layout parameters only.
            return ContentRelatedArticleV1Binding.inflate(
                inflater, parent, false
            ).let {
                RelatedArticleV1ViewHolder(it)
            }
        }
    }
}
