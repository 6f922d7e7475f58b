/*
 * Records impressions and clicks for article detail ads and routes ad taps to the right screen.
 * setup must run first to store the screen's location context. onImp and onClick then build a log
 * parameter from whichever ad source the wrapper carries and pass it to LegacyArticleAdRepository.
 * Clicks on the app's own ads open a cached page in the app or the ad URL in an external browser.
 * Header video events are forwarded to VideoAdPresenter.
 */
package com.branodex.android.feature.articledetail_cache

import com.google.android.gms.ads.nativead.NativeAd
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.repository.LegacyArticleAdRepository
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.BranodexArticleAd
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.video_ad.HeaderVideoAdCallback
import com.branodex.android.feature.video_ad.VideoAdPresenter
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.ui.VideoViewType
import com.branodex.android.util.AdvertisementUtil
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.socdm.d.adgeneration.nativead.ADGNativeAdType
import javax.inject.Inject

class ArticleDetailAdPresenter @Inject constructor(
    private val navigator: ActivityScopedNavigator,
    private val articleNavigator: ArticleNavigator,
    private val legacyArticleAdRepository: LegacyArticleAdRepository,
    val videoAdPresenter: VideoAdPresenter
) : ArticleDetailAdCallback, HeaderVideoAdCallback{

  private var article: Article? = null
  /**
   * Both stay null until setup runs, and onClick and onImp return early while either is null, so
   * ad events arriving before setup are dropped.
   */
  private var location: Location? = null
  private var sourceLocation: Location? = null

  override fun onClick(wrapper: ArticleAd, row: ArticleAdRow) {
    if (location == null || sourceLocation == null) return

    val logParam = createLogParam(wrapper, row)

    // The click is recorded before the impression check, so a click on an ad with no recorded
    // impression is still logged but opens nothing.
    val clickId = legacyArticleAdRepository.onClick(wrapper, logParam)
    // impが記録されていない広告は遷移しない
    if (legacyArticleAdRepository.getImpId(wrapper) == null) return

    // Only branodexAd opens a page here. For other ad types the click is just logged.
    val ad = wrapper.branodexAd
    if (ad != null) {
      // A cached page opens inside the app with the click id and bid id. Here a missing placement
      // becomes -1, while logging uses 0.
      if (ad.cacheUrl != null) {
        articleNavigator.navigateToNativeAd(
            ad,
            sourceLocation!!,
            location!!,
            ad.placement ?: -1,
            clickId,
            ad.bidId
        )
      } else {
        // Without a cache URL, the ad URL goes to the external browser after
        // AdvertisementUtil.getUrlWithClickId combines it with the click id.
        navigator.navigateToExternalBrowser(AdvertisementUtil.getUrlWithClickId(ad.url, clickId))
      }
    }
  }

  /**
   * These header video handlers only forward to videoAdPresenter, and this class keeps no video
   * state of its own.
   */
  override fun onClickClose() {
    videoAdPresenter.onClickClose()
  }

  override fun onClickDetail() {
    videoAdPresenter.onClickDetail()
  }

  override fun onClickFullScreen() {
    videoAdPresenter.onClickFullScreen()
  }

  override fun onClickMute() {
    videoAdPresenter.onClickMute()
  }

  override fun onClickReplay() {
    videoAdPresenter.onClickReplay()
  }

  override fun onDestroy() {
    videoAdPresenter.onDestroy()
  }

  override fun onIMarkClick(ad: ADGNativeAd, optOutUrlProvider: () -> String?) {
    // The AmebaJointAlliance type always opens a fixed opt-out page. Any other type asks the
    // provider first and uses a fixed page only when it returns null.
    val optOutUrl = when (ad.nativeAdType) {
      ADGNativeAdType.AmebaJointAlliance -> {
        "http://www.aja.fm/pages/636288/page_201609121504"
      }
      else -> {
        optOutUrlProvider() ?: "https://supership.jp/optout.html"
      }
    }
    navigator.navigateToExternalBrowser(optOutUrl)
  }

  override fun onImp(wrapper: ArticleAd, row: ArticleAdRow) {
    if (location == null || sourceLocation == null) return

    val logParam = createLogParam(wrapper, row)

    // The repository receives the whole row.placement object, not just the numeric placement
    // inside the log parameter.
    legacyArticleAdRepository.onImp(wrapper, sourceLocation!!, location!!, row.placement, logParam)
  }

  override fun onPause() {
    videoAdPresenter.onPause()
  }

  override fun onResume(forceStart: Boolean) {
    videoAdPresenter.onResume(forceStart)
  }

  fun onScrollUniq(row: ArticleAdRow) {
    // スライド広告以外はスクロール時にimpを送る
    if (!row.isSlideAd) {
      // The impression is sent for the first ad only. The row's ads must be non-empty and start
      // with an ArticleAd, or first() or the cast throws.
      onImp(row.ads.first() as ArticleAd, row)
    }
  }

  override fun setUp(
      view: VideoViewType,
      videoAd: HeaderVideoAd,
      sourceLocation: Location,
      onVideoClose: (() -> Unit)?,
      onVideoEnd: (() -> Unit)?,
      onVideoImp: (() -> Unit)?,
      muteVideoLocation: com.branodex.client.schema.common.Location?,
      isReleaseOnDetached: Boolean
  ) {
    // This passes every header video argument through unchanged and is separate from setup, which
    // stores the article context.
    videoAdPresenter.setUp(view, videoAd, sourceLocation, onVideoClose, onVideoEnd, onVideoImp, muteVideoLocation, isReleaseOnDetached)
  }

  /**
   * Call this before ad events need to count. It also gives location and cachedArticle to
   * videoAdPresenter, so omitting cachedArticle sets that field to null.
   */
  fun setup(article: Article, location: Location, sourceLocation: Location, cachedArticle: CachedArticle? = null) {
    this.article = article
    this.location = location
    this.sourceLocation = sourceLocation
    videoAdPresenter.location = location
    videoAdPresenter.cachedArticle = cachedArticle
  }

  /**
   * The ad source is checked in order: branodexAd, then adgAd, then googleNativeAd. A missing
   * placement is logged as 0. A wrapper with none of these throws IllegalArgumentException.
   */
  private fun createLogParam(wrapper: ArticleAd, row: ArticleAdRow) : AdvertisementLogParam {
    // The builders below use location!! and sourceLocation!! safely because their only callers
    // return early while either is null.
    return when {
      wrapper.branodexAd != null -> {
        createBranodexLogParam(wrapper.branodexAd!!, wrapper.id, row.placement.placement ?: 0, row.placement.logAdPosition)
      }
      wrapper.adgAd != null -> {
        createAdgLogParam(wrapper.adgAd!!, wrapper.id, row.placement.placement ?: 0, row.placement.logAdPosition)
      }
      wrapper.googleNativeAd != null -> {
        createGoogleLogParam(wrapper.googleNativeAd!!, wrapper.id, row.placement.placement ?: 0, row.placement.logAdPosition)
      }
      else -> throw IllegalArgumentException("Unknown ad type.")
    }
  }

  private fun createGoogleLogParam(ad: NativeAd, adId: Long, placement: Int, adPosition: AdPosition) : AdvertisementLogParam {
    // Google ads carry no bid id, and a null headline or advertiser is logged as an empty string.
    return AdvertisementLogParam(
        adId.toString(),
        null,
        ad.headline ?: "",
        placement,
        AdSource.Google,
        ad.advertiser ?: "",
        adPosition,
        location!!.convertToLogLocation(),
        sourceLocation!!.convertToLogLocation()
    )
  }

  private fun createBranodexLogParam(ad: BranodexArticleAd, adId: Long, placement: Int, adPosition: AdPosition) : AdvertisementLogParam {
    // Only this source logs a bid id, and the PR sponsor text takes the place the other sources
    // give to the advertiser.
    return AdvertisementLogParam(
        adId.toString(),
        ad.bidId,
        ad.title,
        placement,
        AdSource.Branodex,
        ad.prSponsorText,
        adPosition,
        location!!.convertToLogLocation(),
        sourceLocation!!.convertToLogLocation()
    )
  }

  private fun createAdgLogParam(ad: ADGNativeAd, adId: Long, placement: Int, adPosition: AdPosition) : AdvertisementLogParam {
    // The title and sponsored text are read directly from the ADG ad, and no bid id is logged.
    return AdvertisementLogParam(
        adId.toString(),
        null,
        ad.title.text,
        placement,
        AdSource.AdGen,
        ad.sponsored.value,
        adPosition,
        location!!.convertToLogLocation(),
        sourceLocation!!.convertToLogLocation()
    )
  }
}
