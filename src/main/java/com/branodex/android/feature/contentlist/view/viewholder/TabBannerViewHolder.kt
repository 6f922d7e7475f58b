/*
 * Binds a banner image row. It reads the TabBanner inside a TabBannerRow, then rounds the image,
 * colours its background, loads the image fitted to center, and sets the image's height from the
 * banner. Any step that leaves its value unset lets a recycled view keep the value from an earlier
 * bind. The rows carry no click handling of their own. getInstance inflates the row without
 * attaching it.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.contentlist.databinding.ContentrowTabBannerBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class TabBannerViewHolder(
    private val binding: ContentrowTabBannerBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {
    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        val tabBannerRow = (item as? ContentListRow.TabBannerRow) ?: return
        // A TabBannerRow with a null banner returns here too, without touching the image.
        val tabBanner = tabBannerRow.tabBanner ?: return
        binding.image.apply {
            // The rounding takes a radius of 2dp, converted to pixels through context.dp2px.
            makeRound(context.dp2px(2))
            // The background colour shows wherever the fitted image does not fill the view.
            setBackgroundColor(tabBanner.color.toAndroidColor())
            load(tabBanner.imageUrl, scaleType = ScaleType.FitCenter)
            // The banner height is a dp value, converted through dp2px and cut down to a whole
            // number by toInt. The layoutParams object is changed in place rather than replaced.
            layoutParams.height = context.dp2px(tabBanner.height).toInt()
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): TabBannerViewHolder {
            val binding = ContentrowTabBannerBinding.inflate(inflater, parent, false)
            return TabBannerViewHolder(binding)
        }
    }
}
