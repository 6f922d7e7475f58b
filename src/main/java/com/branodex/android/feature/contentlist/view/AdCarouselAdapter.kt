/*
 * Shows carousel ad items in a RecyclerView through ListAdapter, which diffs each submitted list
 * with DIFF_CALLBACK. Each holder is created from the context's inflater. It is bound with its
 * item and position, plus the click callback when one has been set.
 */
package com.branodex.android.feature.contentlist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexCarouselViewHolder

class AdCarouselAdapter(
    private val context: Context
) : ListAdapter<BranodexAdsResponse.CarouselContent, AdBranodexCarouselViewHolder>(DIFF_CALLBACK) {

    /**
     * Null until setAdCarouseCallBack is called. Holders bound before then use the bindItem
     * without a callback, and the setter does not trigger a rebind.
     */
    private var callBack: AdCarouseCallBack? = null
    override fun onBindViewHolder(holderBranodex: AdBranodexCarouselViewHolder, positionCarousel: Int) {
        callBack?.let {
            holderBranodex.bindItem(getItem(positionCarousel), positionCarousel, it)
        } ?: run {
            holderBranodex.bindItem(getItem(positionCarousel), positionCarousel)
        }
    }

    /**
     * The second parameter is the view type despite its name; this adapter has only one view type,
     * so the value is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdBranodexCarouselViewHolder {
        val inflater = LayoutInflater.from(context)
        return AdBranodexCarouselViewHolder.getInstance(inflater, parent)
    }

    fun setAdCarouseCallBack(adCarouseCallBack: AdCarouseCallBack?) {
        callBack = adCarouseCallBack
    }

    interface AdCarouseCallBack {
        fun onClickImage(carouselItem: BranodexAdsResponse.CarouselContent, itemPosition: Int)
        fun onClickText(carouselItem: BranodexAdsResponse.CarouselContent, itemPosition: Int)
    }

    companion object {
        // ListAdapter用のデータ整理
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BranodexAdsResponse.CarouselContent>() {
            // Item identity rests only on imageUrl. Other differences between items with the same
            // URL are found by the equals check below and treated as content changes.
            override fun areItemsTheSame(
                oldItem: BranodexAdsResponse.CarouselContent,
                newItem: BranodexAdsResponse.CarouselContent
            ): Boolean = (oldItem.imageUrl == newItem.imageUrl)

            override fun areContentsTheSame(
                oldItem: BranodexAdsResponse.CarouselContent,
                newItem: BranodexAdsResponse.CarouselContent
            ): Boolean = (oldItem == newItem)
        }
    }
}
