/*
 * Base for rectangle mediation ad rows. Subclasses call initialize to place an SDK ad view into
 * adLayout and route its clicks to the list callback. They call applyLifecycleEventObserver to tie
 * cleanup to the lifecycle found from the parent view, replacing the observer from the previous
 * call.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateRectangleBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

abstract class RectangleAdMediateViewHolder(
    inflater: LayoutInflater,
    private val parent: ViewGroup,
    private val binding: ContentAdMediateRectangleBinding =
        ContentAdMediateRectangleBinding.inflate(inflater, parent, false)
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /** ViewTreeLifecycleOwnerに渡したオブザーバの参照（removeするために保持しておく） */
    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * If the parent has no ViewTreeLifecycleOwner, nothing is registered and the stored observer
     * is left as it was.
     */
    protected fun applyLifecycleEventObserver(lifecycleEventObserver: LifecycleEventObserver) {
        // 親ViewからLifecycleOwnerを取得
        parent.findViewTreeLifecycleOwner()?.lifecycle?.let {
            // 既存のオブザーバは破棄してから渡す
            this.lifecycleObserver?.let(it::removeObserver)
            this.lifecycleObserver = lifecycleEventObserver
            it.addObserver(lifecycleEventObserver)
        }
    }

    protected fun initialize(
        adView: View,
        mediateArticle: MediateArticleAd,
        ad: Ad.SspAd,
        callback: ArticleCacheListCallback
    ) = with(binding) {
        // AdViewはこのタイミングでaddViewする
        if (adView.id == View.NO_ID) adView.id = View.generateViewId()
        // Clearing first leaves adLayout holding only the current row's ad view after a rebind.
        adLayout.removeAllViews()
        adLayout.addView(
            adView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Assigning replaces any earlier click handler on this ad, so taps report the row from the
        // latest bind.
        ad.onClick = RectangleAdClickAction(callback, mediateArticle)
    }

    override fun onRecycled() {
        super.onRecycled()
        // Detaching the ad view here lets it be added to another container later, since a view can
        // have only one parent.
        binding.adLayout.removeAllViews()
    }

    override fun willOverrideClickListener(): Boolean = true
}
