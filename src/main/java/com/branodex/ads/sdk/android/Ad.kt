/*
 * Models every ad the SDK can hand out as one sealed hierarchy, so a `when` over Ad must cover
 * each variant. Each variant exposes a Float score. Five variants wrap Branodex's own response
 * models together with their feedback reasons. The other nineteen wrap a third-party SDK object
 * and implement SspAd. All are data classes, so equals, hashCode and copy take in every
 * constructor value, including the SDK objects and the mutable onClick.
 */
package com.branodex.ads.sdk.android

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.criteo.publisher.CriteoBannerView
import com.facebook.ads.NativeBannerAd
import com.five_corp.ad.FiveAdCustomLayout
import com.five_corp.ad.FiveAdNative
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.nativead.ADGNativeAd

sealed class Ad {
    /**
     * Every variant takes this from its constructor except the three Pangle ones, which derive it
     * from adjustedCpm.
     */
    abstract val score: Float

    /**
     * Within Ad, only the variants wrapping a third-party SDK object implement this. The
     * Branodex-served variants carry feedbackReasons instead and have no onClick.
     */
    interface SspAd {
        val ssp: BranodexAdsResponse.Ssp
        val sdkBidId: String
        val impressionId: String
        /**
         * Every implementing class declares this as a var defaulting to null, so it can be set
         * after construction. Because it sits in each data class's primary constructor, assigning
         * a new lambda changes that object's equals and hashCode.
         */
        var onClick: (() -> Unit)?
    }

    /**
     * The Branodex-served variants differ only in the model they wrap. Carousel, header and plain
     * ads come from BranodexAdsResponse, article ads from BranodexArticleAdsResponse.Article, and
     * the banner from BranodexOverlayAdsResponse.
     */
    data class BranodexCarouselAd(
        val ad: BranodexAdsResponse.CarouselAd,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    data class BranodexHeaderAd(
        val ad: BranodexAdsResponse.HeaderAd,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    data class BranodexAd(
        val ad: BranodexAdsResponse.Ad,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    data class BranodexArticleAd(
        val ad: BranodexArticleAdsResponse.Article.ArticleAd,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    /**
     * Although named a banner, this wraps an overlay response ad, not an SDK view.
     */
    data class BranodexBannerAd(
        val ad: BranodexOverlayAdsResponse.Ad,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    /**
     * GoogleAd and GoogleLargeAd both hold a NativeAd, so only the class tells a caller which
     * layout applies.
     */
    data class GoogleAd(
        val google: NativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * GoogleBannerAd and GoogleBigBannerAd both hold an AdView, so the size is carried by the
     * class alone.
     */
    data class GoogleBannerAd(
        val google: AdView,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class GoogleBigBannerAd(
        val google: AdView,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class GoogleLargeAd(
        val google: NativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * FiveAd and FiveLargeAd share FiveAdNative, and the two Five banner classes share
     * FiveAdCustomLayout. As with Google, each pair is told apart only by its type.
     */
    data class FiveAd(
        val five: FiveAdNative,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class FiveBannerAd(
        val five: FiveAdCustomLayout,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class FiveBigBannerAd(
        val five: FiveAdCustomLayout,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class FiveLargeAd(
        val five: FiveAdNative,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * The Adgeneration family follows the same pattern: native and large variants hold
     * ADGNativeAd, while banner and big-banner variants hold ADG.
     */
    data class AdgenerationAd(
        val adg: ADGNativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class AdgenerationBannerAd(
        val adg: ADG,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class AdgenerationBigBannerAd(
        val adg: ADG,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class AdgenerationLargeAd(
        val adg: ADGNativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * Criteo has a single variant, and it wraps a banner view.
     */
    data class CriteoAd(
        val criteo: CriteoBannerView,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * Only the two native Facebook variants carry an Rtb.RtbResponse besides the SDK object. That
     * response then takes part in their equality and copy.
     */
    data class FacebookAd(
        val fan: NativeBannerAd,
        val rtbResponse: Rtb.RtbResponse,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * This is written fully qualified because the NativeAd import already names Google's class.
     */
    data class FacebookLargeAd(
        val fan: com.facebook.ads.NativeAd,
        val rtbResponse: Rtb.RtbResponse,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * This is fully qualified for the same reason, since AdView is imported from Google. Unlike
     * the native Facebook variants, it carries no rtbResponse.
     */
    data class FacebookBannerAd(
        val fan: com.facebook.ads.AdView,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * The Pangle variants are built from the SDK's ad, its adjusted CPM and a request id; the CPM is
     * the score and the request id the SDK bid id.
     */
    data class PangleAd(
        val ad: PAGNativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        val adjustedCpm: Float,
        val requestId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd {
        /**
         * This is a read-only alias that always returns the same object as ad.
         */
        val pangle: PAGNativeAd get() = ad
        /**
         * score and sdkBidId are body properties rather than constructor parameters. For that
         * reason, the data-class equals, hashCode, toString and copy use adjustedCpm and requestId
         * instead. For example, copy(adjustedCpm = 2.5f) yields an ad whose score is 2.5.
         */
        override val score: Float get() = adjustedCpm
        override val sdkBidId: String get() = requestId
    }

    /**
     * Built the same way as PangleAd, with the same PAGNativeAd type, so only the class marks it
     * as the large layout.
     */
    data class PangleLargeAd(
        val ad: PAGNativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        val adjustedCpm: Float,
        val requestId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd {
        val pangle: PAGNativeAd get() = ad
        override val score: Float get() = adjustedCpm
        override val sdkBidId: String get() = requestId
    }

    /**
     * The only Pangle variant holding a PAGBannerAd. Its score and sdkBidId are derived exactly as
     * in the native variants.
     */
    data class PangleBigBannerAd(
        val ad: PAGBannerAd,
        override val ssp: BranodexAdsResponse.Ssp,
        val adjustedCpm: Float,
        val requestId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd {
        val pangle: PAGBannerAd get() = ad
        override val score: Float get() = adjustedCpm
        override val sdkBidId: String get() = requestId
    }
}
