package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateCarouselParentBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.carousel.CarouselAdMediateAdapter
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * Shows the ads of a mediated carousel row side by side in a horizontal list.
 */
class CarouselAdMediateParentViewHolder(private val binding: ContentAdMediateCarouselParentBinding) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    private val adapter = CarouselAdMediateAdapter(binding.root.context)

    init {
        binding.adRecycler.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.adRecycler.adapter = adapter
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = CarouselAdMediateParentViewHolder(ContentAdMediateCarouselParentBinding.inflate(inflater, parent, false))
    }

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        adapter.callback = callback
        adapter.setItems(item.mediateArticleAd?.carouselAds.orEmpty())
    }
}
