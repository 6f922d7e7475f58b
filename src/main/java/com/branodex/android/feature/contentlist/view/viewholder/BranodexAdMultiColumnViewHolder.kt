/*
 * Shows an Ad.BranodexAd from a multi-column stub row as a title, sponsor text and image, and
 * sends taps on the row to the list callback. Rows of any other shape are left unbound.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class BranodexAdMultiColumnViewHolder(itemView: View) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            BranodexAdMultiColumnViewHolder(
                inflater.inflate(
                    R.layout.contentrow_branodex_ad_muilti_column,
                    parent,
                    false
                )
            )
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)

        (item as? ContentListRow.AdStubMultiColumnRow)?.adStub?.ad?.let { ad ->
            if (ad is Ad.BranodexAd) {
                // Binds only a multi-column stub holding a BranodexAd with a non-null inner ad,
                // whose title, prSponsorText and bigImage are used here; otherwise nothing is set.
                ad.ad?.apply {

                    // Inside apply, title, prSponsorText and bigImage refer to the inner ad, not
                    // to the holder.
                    itemView.findViewById<TextView>(R.id.title).text = title
                    itemView.findViewById<TextView>(R.id.author).text = prSponsorText
                    itemView.findViewById<ImageView>(R.id.image).load(bigImage)

                    // The listener reads adapterPosition when tapped, so it reports the row's
                    // current position even if the list shifted after binding.
                    itemView.setOnClickListener {
                        callback.onClickContent(item, adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Returns true because bindItem installs its own listener on itemView.
     */
    override fun willOverrideClickListener(): Boolean = true
}
