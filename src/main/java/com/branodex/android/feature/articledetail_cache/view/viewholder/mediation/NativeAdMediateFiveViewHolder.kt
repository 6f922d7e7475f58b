/*
 * Binds a cached-article row that holds a Five large native ad into a native card. bindItem moves
 * the SDK's main ad view into mediaView and copies the title, description, advertiser and button
 * text from the SDK object. It then loads the information icon into iMark in the background and
 * registers the card's views with that object. Clicks reach the callback through ad.onClick, not
 * through a view listener. onRecycled empties mediaView, so the ad view is detached again before
 * the holder is reused.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateNativeFiveBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class NativeAdMediateFiveViewHolder(
    private val binding: ContentAdMediateNativeFiveBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /**
     * Returns true; this holder sets its own click handling in bindItem through ad.onClick.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        // Rows without a mediated ad, or whose ad is not an Ad.FiveLargeAd, keep only the base
        // binding.
        val mediateArticleAd = item.mediateArticleAd ?: return
        val ad = mediateArticleAd.adStub.ad as? Ad.FiveLargeAd ?: return
        val fiveAdNative = ad.five
        val bindingHolder = binding
        // The click reports the mediated ad wrapper, not the SDK ad, so the callback gets the same
        // type as the other mediation holders.
        ad.onClick = {
            callback.onClick(mediateArticleAd)
        }
        with(fiveAdNative) {
            val view = this.getAdMainView()
            // The main ad view is stretched to fill mediaView on every bind.
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Android throws IllegalStateException when a child that already has a parent is
            // added, so the view is added only while it is detached.
            if (view.parent == null) {
                bindingHolder.mediaView.addView(view)
            }

            bindingHolder.title.text = this.getAdTitle()

            bindingHolder.description.text = this.getDescriptionText()

            bindingHolder.advertiserName.text = this.getAdvertiserName()
            bindingHolder.nativeActionButton.text = this.getButtonText()

            // Loading is asynchronous, and iMark gets the bitmap only when the SDK calls back.
            this.loadInformationIconImageAsync {
                setMarkBitmap(bindingHolder, it)
            }

            // Runs after all text has been set, so the registered views already hold this ad's
            // content.
            registerViews(
                bindingHolder.root, bindingHolder.iMark,
                listOf(
                    bindingHolder.title,
                    bindingHolder.description,
                    bindingHolder.advertiserName,
                    bindingHolder.nativeActionButton
                )
            )
        }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): NativeAdMediateFiveViewHolder {
            return NativeAdMediateFiveViewHolder(
                ContentAdMediateNativeFiveBinding.inflate(inflater, parent, false)
            )
        }

        private fun setMarkBitmap(
            bindingHolder: ContentAdMediateNativeFiveBinding,
            bitmap: Bitmap
        ) {
            bindingHolder.iMark.setImageBitmap(bitmap)
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        // Detaching the ad view here lets the next bind's parent check pass and add it to
        // mediaView again.
        binding.mediaView.removeAllViews()
    }
}
