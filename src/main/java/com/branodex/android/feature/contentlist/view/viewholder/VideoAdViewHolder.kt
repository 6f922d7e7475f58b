/*
 * Binds a content-list row that carries a branded video ad into a card showing the ad's title,
 * sponsor text and big image. The row is unwrapped step by step, and rows of any other shape leave
 * the views untouched. A click on the card is routed to the list callback as a content click.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.databinding.ContentrowVideoAdBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class VideoAdViewHolder(private val binding: ContentrowVideoAdBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(
        item: ContentListRow,
        position: Int,
        callback: ContentListCallback,
    ) {
        // After the base binding, views are filled only when the row is a VideoAdStubRow whose ad
        // is an Ad.BranodexAd with non-null content; otherwise nothing is set or cleared.
        super.bindItem(item, position, callback)
        (item as? ContentListRow.VideoAdStubRow)
            ?.adStub
            ?.ad
            ?.run { this as? Ad.BranodexAd }
            ?.ad
            ?.let { branodexAdContent ->
                val title = branodexAdContent.title
                val subtitle = branodexAdContent.prSponsorText
                val imageUrl = branodexAdContent.bigImage
                with(binding) {
                    this.title.text = title
                    this.subtitle.text = subtitle
                    image.load(imageUrl, placeholder = R.drawable.no_image)
                    // The listener exists only for rows that passed the unwrapping above.
                    root.setOnClickListener { v ->
                        dispatchContentClick(callback, item, v)
                    }
                }
            }
    }

    override fun willOverrideClickListener() = true

    private fun dispatchContentClick(
        callback: ContentListCallback,
        item: ContentListRow,
        view: View,
    ) {
        // The view argument is unused, and adapterPosition is read at click time rather than at
        // bind time.
        callback.onClickContent(item, adapterPosition)
    }

    companion object {
        /**
         * The layout is inflated with attachToParent false, because RecyclerView attaches item
         * views itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) = VideoAdViewHolder(
            binding = ContentrowVideoAdBinding.inflate(inflater, parent, false)
        )
    }
}
