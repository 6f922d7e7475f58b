/*
 * Builds one overlay ad view when the object is constructed, and picks the layout from the kind of
 * ad. A Branodex banner with video info gets the video layout. Other Branodex banners get the
 * large-image or small-image layout, and the supported third-party banners use their SDK's own
 * view or a wrapper around it. Taps go to the callbacks passed in, and the video layout uses its
 * own click and close pair. The two image layouts are styled through applyOverlayStyle and then
 * setColor. The built view and any video view are kept until destroy tears down the SDK views and
 * clears both references.
 */
package com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBinding

import com.google.android.gms.ads.AdView
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.R
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.OverlayAdType
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.load
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.articledetail.databinding.ViewCacheOverlayAdBinding
import com.branodex.android.feature.articledetail.databinding.ViewCacheOverlayLargeAdBinding
import com.branodex.android.feature.articledetail.databinding.ViewCacheOverlayVideoAdBinding
import com.socdm.d.adgeneration.ADG

/**
 * onCloseVideo and videoAdListener receive the video view itself, and videoAdListener is called
 * once, while that view is being bound.
 */
class OverlayAdView(
    private val context: Context,
    overlayAdStub: OverlayAd.OverlayAdStub,
    private val onClick: () -> Unit,
    private val onClickVideo: () -> Unit,
    private val onClose: () -> Unit,
    private val onCloseVideo: (view: OverlayVideoAdView) -> Unit,
    private val videoAdListener: (view: OverlayVideoAdView) -> VideoAdListener,
) {
    private val stub = overlayAdStub

    /**
     * Set only in the video branch of init and stays null for every other ad kind; destroy clears
     * it.
     */
    var overlayVideoAdView: OverlayVideoAdView? = null
        private set

    /**
     * Null when the ad is of an unhandled kind, or after destroy.
     */
    var view: View? = null
        private set

    init {
        view = when(val ad = stub.adStub.ad) {
            is Ad.BranodexBannerAd -> {
                // The video info check comes first, so a Branodex banner with video ignores the
                // overlay type entirely.
                when {
                    ad.ad.videoInfo != null -> {
                        val binding = ViewCacheOverlayVideoAdBinding.inflate(LayoutInflater.from(context)).apply {
                            titleText.text = ad.ad.title
                            prSponsorText.text = ad.ad.prSponsorText
                            prTypeText.text = ad.ad.prTypeText
                            videoAdView.run {
                                makeRound(4.toFloat())
                                // The non-null assertion relies on the branch condition having
                                // just checked videoInfo.
                                bind(ad.ad.bidId, ad.ad.videoInfo!!, videoAdListener(videoAdView))
                                overlayVideoAdView = videoAdView
                            }
                            // Closing is handed to the caller together with the video view;
                            // onClose is never used in this layout.
                            closeButton.setOnClickListener {
                                onCloseVideo(videoAdView)
                            }
                            root.setOnClickListener {
                                onClickVideo()
                            }
                        }
                        binding.root
                    }
                    stub.overlayAdType == OverlayAdType.LargeImage -> {
                        val binding = ViewCacheOverlayLargeAdBinding.inflate(LayoutInflater.from(context))
                        val root = binding.root
                        // Here the type is LargeImage, so applyOverlayStyle takes its else branch
                        // and the layout keeps its own colors.
                        applyOverlayStyle(binding, root, stub.overlayAdType)
                        binding.apply {
                            title.text = ad.ad.title
                            subtext.text = ad.ad.prSponsorText
                            adLabel.text = ad.ad.prTypeText
                            image.loadWithListener(ad.ad.bigImage, radius = 4)
                            closeButton.setOnClickListener { onClose() }
                            root.setOnClickListener { onClick() }
                        }
                        root
                    }
                    else -> {
                        val binding = ViewCacheOverlayAdBinding.inflate(LayoutInflater.from(context))
                        val root = binding.root
                        // Only the Black, Gray, White and BlackTransparent types recolor this
                        // layout; any other type leaves its defaults.
                        applyOverlayStyle(binding, root, stub.overlayAdType)
                        binding.apply {
                            title.text = ad.ad.title
                            subtext.text = ad.ad.prSponsorText
                            adLabel.text = ad.ad.prTypeText
                            image.load(ad.ad.smallImage)
                            // Only the click is wired in the small layout; no close listener is
                            // set.
                            root.setOnClickListener { onClick() }
                        }
                        root
                    }
                }
            }
            is Ad.GoogleBannerAd -> {
                // Third-party banners report clicks through the ad's onClick hook rather than a
                // view listener, so the callback is forwarded there.
                ad.onClick = {
                    onClick()
                }
                // The SDK's own view becomes the overlay view directly, given a white background.
                ad.google.apply {
                    setBackgroundColor(Color.WHITE)
                }
            }
            is Ad.AdgenerationBannerAd -> {
                ad.onClick = {
                    onClick()
                }
                // The ADG view is wrapped in a centered FrameLayout with a fresh id; destroy finds
                // it again as child 0 of this wrapper.
                FrameLayout(context).apply {
                    id = View.generateViewId()
                    setBackgroundColor(Color.WHITE)
                    addView(
                        ad.adg, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                    )
                }
            }
            is Ad.FiveBannerAd -> {
                ad.onClick = {
                    onClick()
                }
                ad.five.apply {
                    setBackgroundColor(Color.WHITE)
                }
            }
            else -> {
                // Other ad kinds build nothing, so view stays null.
                null
            }
        }
    }

    /**
     * Maps each color overlay type to text colors, a background and border visibility, and shows
     * the border only for White; other types change nothing.
     */
    private fun applyOverlayStyle(viewBinding: ViewBinding, root: ViewGroup, overlayAdType: OverlayAdType) {
        when(overlayAdType) {
            OverlayAdType.Black -> {
                setColor(viewBinding, root,
                    titleColor = R.color.white,
                    subTextColor = R.color.white,
                    adLabelColor = R.color.white,
                    bgColor = R.color.black,
                    borderVisibility = View.INVISIBLE)
            }
            OverlayAdType.Gray -> {
                setColor(viewBinding, root,
                    titleColor = R.color.white,
                    subTextColor = R.color.white,
                    adLabelColor = R.color.white,
                    bgColor = com.branodex.android.feature.articledetail.R.color.bg_overlay_gray,
                    borderVisibility = View.INVISIBLE)
            }
            OverlayAdType.White -> {
                setColor(viewBinding, root,
                    titleColor = R.color.font,
                    subTextColor = R.color.gray_95,
                    adLabelColor = R.color.gray_95,
                    bgColor = R.color.white,
                    borderVisibility = View.VISIBLE)
            }
            OverlayAdType.BlackTransparent -> {
                setColor(viewBinding, root,
                    titleColor = R.color.white,
                    subTextColor = R.color.white,
                    adLabelColor = R.color.white,
                    bgColor = com.branodex.android.feature.articledetail.R.color.bg_overlay_black_transparent,
                    borderVisibility = View.INVISIBLE)
            }
            else -> {}
        }
    }

    /**
     * Both image bindings get the same treatment through their own generated fields, and any other
     * binding is ignored. Each resource id is resolved against root's context.
     */
    private fun setColor(viewBinding: ViewBinding, root: ViewGroup, titleColor: Int, subTextColor: Int, adLabelColor: Int, @ColorRes bgColor: Int, borderVisibility: Int) {
        when(viewBinding) {
            is ViewCacheOverlayLargeAdBinding -> {
                viewBinding.apply {
                    border.visibility = borderVisibility
                    title.setTextColor(root.context.getColorCompat(titleColor))
                    subtext.setTextColor(root.context.getColorCompat(subTextColor))
                    adLabel.setTextColor(root.context.getColorCompat(adLabelColor))
                }
                root.setBackgroundColor(root.context.getColorCompat(bgColor))
            }
            is ViewCacheOverlayAdBinding -> {
                viewBinding.apply {
                    border.visibility = borderVisibility
                    title.setTextColor(root.context.getColorCompat(titleColor))
                    subtext.setTextColor(root.context.getColorCompat(subTextColor))
                    adLabel.setTextColor(root.context.getColorCompat(adLabelColor))
                }
                root.setBackgroundColor(root.context.getColorCompat(bgColor))
            }
        }
    }

    /**
     * The teardown depends on the concrete view type. AdView and a bare ADG get their SDK
     * teardown, and a FrameLayout is taken to be the ADG wrapper built in init. Other views,
     * including the Branodex layouts and the Five view, only have their reference dropped. A
     * second call finds view null and just clears overlayVideoAdView again.
     */
    fun destroy() {
        view?.let {
            when(it) {
                is AdView -> {
                    it.destroy()
                }
                is ADG -> {
                    it.destroyAdView()
                }
                is FrameLayout -> {
                    (it.getChildAt(0) as? ADG)?.destroyAdView()
                }
            }
            view = null
        }
        // Only the reference is dropped here; the video view releases its player itself in
        // onDetachedFromWindow.
        overlayVideoAdView = null
    }
}
