/*
 * Binds the article's header image row. It sets the image view's aspect ratio from the image's
 * height and width, then loads the image's source.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.ContentHeaderImageBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class HeaderImageViewHolder(private val binding: ContentHeaderImageBinding) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        // Rows without a header image stop after the base binding, skipping the sizing and the
        // load.
        val headerImage = item.headerImage ?: return

        binding.image.apply {
            val h = headerImage.height?.toFloat() ?: 0f
            val w = headerImage.width?.toFloat() ?: 0f
            // The ratio is height divided by width, so an image 800 wide and 600 high gives 0.75.
            setAspectRatio(h / w)
            load(headerImage.src)
        }
    }

    companion object {
        /**
         * Inflates without attaching to the parent; the RecyclerView attaches the row view itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            HeaderImageViewHolder(
                ContentHeaderImageBinding.inflate(inflater, parent, false)
            )
    }
}
