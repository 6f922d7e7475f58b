/*
 * Binds a single large ad row. bindItem accepts any ContentListRow but fills the views only when
 * the row is an AdStubRow whose adStub holds an Ad.BranodexAd with a non-null ad. It then shows
 * the rounded big image, title, sponsor and PR-type texts, and sets one root click listener that
 * reports the whole row to the ContentListCallback. getInstance inflates the binding and builds
 * the holder.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.contentlist.databinding.ContentrowAdBranodexLargeBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * 単一の広告を表示する
 *
 */
class AdBranodexLargeViewHolder(
        private val binding: ContentrowAdBranodexLargeBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {


    override fun bindItem(
            item: ContentListRow,
            position: Int,
            callback: ContentListCallback
    ) {
        super.bindItem(item, position, callback)
        super.bindItem(item, position, callback)

        (item as? ContentListRow.AdStubRow)?.adStub?.ad?.run {
            val branodexAd = this as? Ad.BranodexAd
            branodexAd?.ad?.let { ad ->

                binding.run {
                    // The corner radius is 2 dp, converted to pixels with the view's context.
                    image.makeRound(context.dp2px(2))
                    image.load(ad.bigImage, R.drawable.no_image)
                    title.text = ad.title

                    //広告主名の表示
                    subText.text = ad.prSponsorText
                    //prType
                    prText.text = ad.prTypeText

                    //クリック時のイベントを付与
                    root.setOnClickListener { callback.onClickContent(item, adapterPosition) }
                }
            }
        }
    }

    /**
     * Returns true, matching the root click listener set in bindItem.
     */
    override fun willOverrideClickListener(): Boolean = true

    companion object {
        /**
         * @param inflater 親のインフレーター
         * @param parent cell を return で使う場合、使わないとエラーがでます。
         */
        fun getInstance(
                inflater: LayoutInflater,
                parent: ViewGroup
        ): AdBranodexLargeViewHolder {
            val binding = ContentrowAdBranodexLargeBinding.inflate(inflater, parent, false)
            return AdBranodexLargeViewHolder(binding)
        }
    }
}
