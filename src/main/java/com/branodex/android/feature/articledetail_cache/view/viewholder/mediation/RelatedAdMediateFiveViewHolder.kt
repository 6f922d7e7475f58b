/*
 * View holder for related-ad rows backed by a Five ad. Binding sets the ad's click action and
 * moves the SDK's main view into imageContainer, sized to fill it. It then copies the title,
 * description and advertiser name, loads the information icon asynchronously into iMark, and
 * registers the views the SDK treats as clickable. onRecycled empties imageContainer so that the
 * main view has no parent when the next bind runs.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateRelatedFiveBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RelatedAdMediateFiveViewHolder(
    private val binding: ContentAdMediateRelatedFiveBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RelatedAdMediateFiveViewHolder {
            val binding = ContentAdMediateRelatedFiveBinding.inflate(inflater, parent, false)
            return RelatedAdMediateFiveViewHolder(binding)
        }
    }

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val mediateArticle = item.mediateArticleAd ?: return
        // 広告が `FiveLargeAd` でなければ処理しない
        val ad = mediateArticle.adStub.ad as? Ad.FiveLargeAd ?: return
        val five = ad.five
        binding.apply {
            // Assigning replaces the handler from any earlier bind, so clicks report the row bound
            // last.
            ad.onClick = RelatedFiveClickAction(callback, mediateArticle)

            // adMainViewを親いっぱいに広げる
            val adView = five.adMainView.apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // Adding a view that already has a parent throws, so the add is skipped while the main
            // view is still attached, for example on a rebind without recycling.
            if (adView.parent == null) imageContainer.addView(adView)
            title.text = five.adTitle
            description.text = five.descriptionText
            subtext.text = five.advertiserName

            // five.loadInformationIconImageAsync内で非同期処理が走っている
            five.loadInformationIconImageAsync {
                showInformationIcon(this, it)
            }
            // root, information icon, 他3つのviewを広告のクリック対象として登録する
            five.registerViews(
                root, iMark, listOf(title, description, subtext)
            )
        }
    }

    private fun showInformationIcon(binding: ContentAdMediateRelatedFiveBinding, bitmap: Bitmap?) {
        // A null bitmap clears the icon image.
        binding.iMark.setImageBitmap(bitmap)
    }

    override fun onRecycled() {
        super.onRecycled()
        binding.imageContainer.removeAllViews()
    }

    override fun willOverrideClickListener(): Boolean = true
}
