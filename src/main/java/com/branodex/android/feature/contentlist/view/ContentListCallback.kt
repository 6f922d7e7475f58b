/*
 * Declares the events that content-list views report to one receiver: taps, long taps and views of
 * rows, brands and carousel ads; article video start, pause and end, with the reason for each; the
 * header video ad lifecycle; weather actions; and live video state. Members with an empty default
 * body are optional, so an implementer overrides only what it handles. Members without a body must
 * be implemented. The two isResumed queries let a caller ask the receiver about its state before
 * acting.
 */
package com.branodex.android.feature.contentlist.view

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.client.schema.log.StartVideoAd
import com.socdm.d.adgeneration.nativead.ADGNativeAd

interface ContentListCallback {
    fun onClickContent(contentRow: ContentListRow, placement: Int)
    /**
     * Has an empty default body, unlike onClickContent and onLongClickContent, which every
     * implementer must provide.
     */
    fun onViewContent(contentRow: ContentListRow, placement: Int) {}
    fun onLongClickContent(contentRow: ContentListRow, placement: Int)
    fun onClickVideoAdEndCard(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd)
    fun onAdGenerationIMarkClick(
        ad: ADGNativeAd,
        optOutUrlProvider: () -> String?,
    )
    fun onClickShare(article: Article) {}
    fun onClickClip(article: Article) {}
    fun onClickUnclip(article: Article) {}
    fun onAnimateAnnouncement(id: Int)
    fun isResumed(): Boolean
    /**
     * Overload of isResumed that takes a Long duration; what the duration means is left to the
     * implementer.
     */
    fun isResumed(duration: Long): Boolean
    fun onViewCarouselContent(bidId: String, carouselContent: BranodexAdsResponse.CarouselContent)
    fun onClickCarouselContent(
        carouselAd: BranodexAdsResponse.CarouselAd,
        area: AdsCarouselArea,
        carouselItemPosition: Int?
    )
    fun onChangeHeaderVideoMuteSetting(isMute: Boolean, contentRow: ContentListRow)
    fun onChangeMuteSetting(
        contentRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        isMute: Boolean,
        currentPosition: Long,
    )
    /**
     * startPattern records whether playback began by itself or after a tap.
     * convertToLogStartPattern turns it into the logging schema's value.
     */
    fun onStartVideo(
        contentRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        placement: Int,
        startPattern: StartPattern,
    )
    /**
     * Takes the logging schema's StartVideoAd.StartPattern, keyed by bid id, not this interface's
     * StartPattern. The default does nothing.
     */
    fun setBranodexVideoAdStartPattern(bidId: String, startPattern: StartVideoAd.StartPattern) {}
    fun onBeforeNavigateToFullScreenAd(position: Long)
    fun onBeforeNavigateToVideoDetail(article: Article, lastVideoPosition: Long)
    fun onEndVideo(
        contentRow: ContentListRow.ArticleVideoRow,
        placement: Int,
    )

    /**
     * position is a Float here, while the other video callbacks pass positions as Long.
     * stopPattern gives the reason playback stopped.
     */
    fun onPauseVideo(
        contentRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        placement: Int,
        position: Float,
        stopPattern: StopPattern,
    )
    fun onStartHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd)
    fun onEndHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd)
    fun onStopHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd, position: Long)
    fun onCloseHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd)
    fun onImpHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd)
    fun onClickReplayButton()
    fun onClickPlayBtn(rowId: Long)
    fun onClickFullScreenVideo(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd)
    fun onClickRainCloudRadar()
    fun onClickWeatherPlace(placeName: String)
    fun onClickWeatherPlaceSetting(currentPlace: String)

    fun onBackFromBranodexVideoAdFullScreen(
        ad: Ad.BranodexAd,
        playbackState: Int,
    ) {}
    /**
     * The onActivityResult lambda hands back whether to resume, the expected playback state and
     * the position to continue from.
     */
    fun onNavigateToBranodexVideoAdFullScreen(
        adStubRow: ContentListRow.AdStubRow,
        currentPosition: Long,
        onActivityResult: (isShouldPlay: Boolean, expectPlaybackState: Int, currentPosition: Long) -> Unit,
    ) {}
    fun onBranodexVideoAdIsPlayingChanged(adStubRow: ContentListRow.AdStubRow, isPlaying: Boolean) {}
    fun onBranodexVideoAdPlaybackStateChanged(ad: Ad.BranodexAd, playbackState: Int) {}
    fun onBranodexVideoAdPlayWhenReadyChanged(
        adStubRow: ContentListRow.AdStubRow,
        playWhenReady: Boolean,
        playbackState: Int,
        currentPosition: Long,
        duration: Long,
    ) {}

    fun onClickBrand(brand: BrandList.Brand, placement: Int) {}

    fun onViewBrand(brand: BrandList.Brand, placement: Int) {}

    /**
     * Optional overload of onChangeMuteSetting for any row type. It is separate from the required
     * ArticleVideoRow overload, which also takes the video and a position.
     */
    fun onChangeMuteSetting(isMute: Boolean, contentRow: ContentListRow) {}
    fun onStartBrilatroVideo() {}
    fun onPauseBrilatroVideo() {}
    fun onClickBranodexPoint(amount: Int) {}
    fun onStartLive(liveVideoCell: LiveVideoCell) {}
    fun onStopLive(liveVideoCell: LiveVideoCell) {}
    fun onReleaseLiveView(liveVideoCell: LiveVideoCell) {}
    fun onRecieveServerProgressTime(liveVideoCell: LiveVideoCell, timestamp: Long) {}

    /**
     * Auto maps to StartVideo.StartPattern.AutoPlay and Click maps to Click.
     */
    enum class StartPattern {
        Auto,
        Click,
    }

    /**
     * Reasons passed to onPauseVideo for why a video stopped.
     */
    enum class StopPattern {
        StartOther,
        End,
        ScrollOut,
        DisplayTransition,
        Setting,
    }
}
