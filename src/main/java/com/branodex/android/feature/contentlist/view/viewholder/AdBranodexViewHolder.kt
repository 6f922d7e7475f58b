/*
 * Binds a content-list ad row to a view holder. The companion's getInstance inflates the row
 * layout unattached and wraps it in a holder. bindItem then copies the ad's title, sponsor text,
 * label type and big image into the views and sets a click listener. A tap goes through the
 * companion's onRowClick to the list callback, passing the row and the holder's adapter position
 * at the moment of the tap.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowAdBranodexBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * Shows ad stub rows whose ad is a BranodexAd; any other row leaves the views as the last bind set
 * them.
 */
class AdBranodexViewHolder(private val binding: ContentrowAdBranodexBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    /**
     * Reports true to the base holder; bindItem sets its own listener on the root.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        // The base binding runs before the type check, so it happens for every row, ad or not.
        super.bindItem(item, position, callback)
        (item as? ContentListRow.AdStubRow)
            ?.let { row ->
                val ad = (row.adStub?.ad as? Ad.BranodexAd)?.ad ?: return
                // Reaching here means the row is an AdStubRow whose stub holds a BranodexAd;
                // otherwise the return above leaves bindItem entirely.
                val title = ad.title
                val sponsorText = ad.prSponsorText
                val prBackground = ad.prBackground
                val prTypeText = ad.prTypeText
                val image = ad.bigImage
                binding.apply {
                    this.title.text = title
                    subtext.text = sponsorText
                    // prBackground picks the label fill: the domain icon background color when
                    // true, transparent when false.
                    if (prBackground) {
                        adLabel.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.domain_icon_background_color)
                        )
                    } else {
                        adLabel.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.transparent)
                        )
                    }
                    adLabel.text = prTypeText
                    // Rounds the image corners by 2 dp converted to pixels for the view's context.
                    this.image.makeRound(context.dp2px(2))
                    // An empty image string hides the view instead of loading it; otherwise load
                    // gets the string with no_image as its second argument.
                    if (image.isNotEmpty()) {
                        this.image.show()
                        this.image.load(image, R.drawable.no_image)
                    } else {
                        this.image.hide()
                    }
                    // The listener captures this bind's item and callback, so each rebind replaces
                    // it.
                    root.setOnClickListener {
                        onRowClick(callback = callback, row = item, holder = this@AdBranodexViewHolder, it = it)
                    }
                }
            }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdBranodexViewHolder {
            // Inflates with attachToParent false, since RecyclerView attaches the holder's view
            // itself.
            val binding = ContentrowAdBranodexBinding.inflate(
                inflater,
                parent,
                false
            )
            return AdBranodexViewHolder(
                binding = binding
            )
        }

        private fun onRowClick(callback: ContentListCallback, row: ContentListRow, holder: AdBranodexViewHolder, it: View) {
            // adapterPosition is read when the tap happens, not at bind time.
            callback.onClickContent(row, holder.adapterPosition)
        }
    }
}
