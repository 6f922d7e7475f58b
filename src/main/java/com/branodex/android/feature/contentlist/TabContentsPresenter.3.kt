package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.entity.isClipTab
import com.branodex.android.entity.isCouponBottomTab
import com.branodex.android.entity.isCouponTab
import com.branodex.android.entity.isTopicTab
import com.branodex.android.entity.isVideoTab
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.extension.indexOfNth
import com.branodex.android.extension.switch__2
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback

class TabContentsPresenter(
    private val abTestingsRepository: ABTestingsRepository,
) : FluxPresenter<TabContentsContract.State>(TabContentsContract.State.INITIAL), ContentListCallback, FullImpressionManager {

    /**
     * Must be set before buildContentState runs; reading it earlier throws.
     */
    private lateinit var v3ChannelId: String

    private val animatedAnnouncementIds = hashSetOf<Int>()

    private fun buildContentState(
        state: TabContentsContract.State,
    ): TabContentsContract.State {

        val couponTitleCell =
            if (isCouponBottomTab(v3ChannelId)) ContentListRow.CouponTitleCellRow else null

        // An empty non-clip tab returns right away with only the optional coupon title and a
        // header progress row, so ads, weather and header titles are skipped.
        val mergedRows = if (state.contents.isEmpty() && !isClipTab(v3ChannelId)) {
            return state.copy(
                contentListRow = listOfNotNull(
                    couponTitleCell,
                    ContentListRow.ProgressRow(
                        isProgress = state.isContentLoading,
                        progressType = ContentListRow.ProgressRow.ProgressType.Header
                    )
                )
            )
        } else {
            // Duplicate ids keep their first occurrence.
            state.contents.distinctBy {
                it.id
            }.toMutableList()
        }

        // Placement is taken as 1-based, hence the minus one; ads are matched against article rows
        // only, and when no such position exists the ad is dropped.
        state.adStubs.filterIsInstance<ListAdStub>().forEachIndexed { index, adStub ->
            mergedRows.indexOfNth(adStub.placement - 1) { it is ContentListRow.ArticleRow }?.let { position ->
                val grayCtaButtonEnable = abTestingsRepository.isGrayCtaButtonEnable
                val largeListSspAdAndroidEnable = abTestingsRepository.isLargeListSspAdAndroidEnable
                // A visible index of -1 means the visible range is unknown, so ad video is told to
                // pause.
                val shouldPauseVideo = state.firstVisibleIndex == -1 || state.lastVisibleIndex == -1
                val adRow = when {
                    isCouponTab(v3ChannelId) || isCouponBottomTab(v3ChannelId) -> {
                        // On coupon tabs a stub with no loaded ad gets no row.
                        if (adStub.ad != null) ContentListRow.AdStubCouponTab(adStub) else null
                    }
                    isVideoTab(v3ChannelId) -> {
                        ContentListRow.VideoAdStubRow(adStub, grayCtaButtonEnable)
                    }
                    isTopicTab(v3ChannelId) -> {
                        // Only list ad stubs are counted, so here the 1st, 3rd, 5th ad get the
                        // pin; the else branch pins the 2nd, 4th and so on.
                        val showPinIcon = index % 2 == 0
                        ContentListRow.AdStubRow(
                            adStub = adStub,
                            showPinIcon = showPinIcon,
                            showSoundButton = largeListSspAdAndroidEnable && showPinIcon,
                            useGrayButton = grayCtaButtonEnable,
                            shouldPauseVideo = shouldPauseVideo
                        )
                    }
                    else -> {
                        val showPinIcon = index % 2 == 1
                        ContentListRow.AdStubRow(
                            adStub = adStub,
                            showPinIcon = showPinIcon,
                            showSoundButton = largeListSspAdAndroidEnable && showPinIcon,
                            useGrayButton = grayCtaButtonEnable,
                            shouldPauseVideo = shouldPauseVideo
                        )
                    }
                }
                adRow?.let { mergedRows.add(position, it) }
            }
        }

        // 広告のチェック
        var isHeaderAdInScreen = false
        state.adStubs.filterIsInstance<HeaderAdStub>().forEach {
            val shouldShowCoachMark = shouldShowCoachMark()
            // On the topic tab a pending coach mark hides every header ad.
            if (isTopicTab(v3ChannelId) && shouldShowCoachMark) {
                return@forEach
            }

            if (it.ad.ad.videoInfo != null) {
                if (isVideoTab(v3ChannelId) || state.headerVideoAdState.isClosedHeaderVideoAd) {
                    return@forEach
                }

                // Header ads go right after the announcement and banner rows, which are counted as
                // if they lead the list.
                val topicContentIndex = mergedRows.count { row ->
                    row is ContentListRow.AnnouncementRow ||
                        row is ContentListRow.TabBannerRow
                }
                // The range is widened by one row on each side: first 3 and last 8 accept
                // positions 2 to 9. With several video header ads the last one decides.
                isHeaderAdInScreen =
                    state.firstVisibleIndex != -1 &&
                        state.lastVisibleIndex != -1 &&
                        (state.firstVisibleIndex - 1..state.lastVisibleIndex + 1).contains(
                            topicContentIndex
                        )
                val isHeaderVideoAdMute = state.headerVideoAdState.isHeaderAdMute
                val isHeaderAdPlay =
                    isHeaderAdInScreen && !state.headerVideoAdState.isEndHeaderVideoAd
                val lastHeaderVideoPosition = state.headerVideoAdState.lastHeaderVideoPosition
                val isHeaderVideoEnd = state.headerVideoAdState.isEndHeaderVideoAd
                mergedRows.add(
                    topicContentIndex,
                    ContentListRow.HeaderVideoAdRow(
                        it,
                        isHeaderVideoAdMute,
                        lastHeaderVideoPosition,
                        isHeaderAdPlay,
                        isHeaderVideoEnd
                    )
                )
            } else {
                val topicContentIndex = mergedRows.count { row ->
                    row is ContentListRow.AnnouncementRow ||
                        row is ContentListRow.TabBannerRow
                }
                mergedRows.add(
                    topicContentIndex,
                    ContentListRow.HeaderBannerAdRow(it)
                )
            }
        }

        // ArticleHeadline とヘッダー広告がある場合は最初の AdStubRow のピンとサウンドボタンを外す
        if (mergedRows.any { it is ContentListRow.ArticleHeadlineRow } &&
            mergedRows.any { it is ContentListRow.HeaderVideoAdRow || it is ContentListRow.HeaderBannerAdRow }
        ) {
            // Only the first AdStubRow loses its pin and sound button; its shouldPauseVideo value
            // is kept.
            mergedRows.withIndex().firstOrNull { it.value is ContentListRow.AdStubRow }?.let { found ->
                val adStubRow = found.value as ContentListRow.AdStubRow
                mergedRows[found.index] = ContentListRow.AdStubRow(
                    adStubRow.adStub,
                    false,
                    false,
                    abTestingsRepository.isGrayCtaButtonEnable,
                    adStubRow.shouldPauseVideo
                )
            }
        }
        // No row plays while a header video ad is on screen and unfinished, or while both visible
        // indices are -1.
        val playingVideoIndex = when {
            ((isHeaderAdInScreen == false || state.headerVideoAdState.isEndHeaderVideoAd) &&
                    (state.firstVisibleIndex != -1 || state.lastVisibleIndex != -1)).not() -> {
                // Header Video Ad がある場合 / 広告が終了していない状態 or まだ画面表示されていない場合は自動再生中のコンテンツがない状態にする
                null
            }
            // Autoplay order: the last clicked video if visible, then the first visible video row,
            // then state.currentPlayingIndex, kept only when it lies within the visible range
            // widened by one.
            state.videoState.shouldAutoStartVideo -> {
                // 自動再生対象の動画を取得する
                mergedRows.withIndex().indexOfFirstOrNull { (index, row) ->
                    row is ContentListRow.ArticleVideoRow &&
                        row.id == state.videoState.lastClickedVideoContentId &&
                        index in state.firstVisibleIndex..state.lastVisibleIndex
                }
                    ?: mergedRows.withIndex().indexOfFirstOrNull { (index, row) ->
                        row is ContentListRow.ArticleVideoRow &&
                            index in state.firstVisibleIndex..state.lastVisibleIndex
                    }
                    ?: (state.currentPlayingIndex in (state.firstVisibleIndex - 1..state.lastVisibleIndex + 1))
                        .switch__2(state.currentPlayingIndex, null)
            }
            else -> {
                // ユーザー自身でクリックをして再生する動画(state.videoState.shouldAutoStartVideo=false)の場合
                mergedRows.withIndex().indexOfFirstOrNull { (_, row) ->
                    row is ContentListRow.ArticleVideoRow &&
                        row.id == state.videoState.lastClickedVideoContentId
                }
            }
        }

        // お知らせ・バナーの直後が記事の先頭位置になる
        val articleHeadPosition = mergedRows.count {
            it is ContentListRow.AnnouncementRow ||
                it is ContentListRow.TabBannerRow
        }

        val mappedRows = mergedRows.mapIndexed { index, item ->
            when (item) {

                is ContentListRow.AnnouncementRow -> item.copy(
                    shouldAnimateByInitial = item.announcement.id in animatedAnnouncementIds
                )

                is ContentListRow.ArticleRow -> {
                    // Only the head article with a non-blank image becomes a large image row.
                    if (index == articleHeadPosition && !isClipTab(v3ChannelId) &&
                        !item.article.image.isNullOrBlank()
                    ) {
                        ContentListRow.ArticleLargeImageRow(
                            article = item.article
                        )
                    } else {
                        item
                    }
                }

                is ContentListRow.ArticleLargeImageRow -> {
                    val imageUrl = item.article.image
                    when {
                        // A large row without an image falls back to a normal row, and one marked
                        // as first content keeps the large layout only at the head position.
                        imageUrl.isNullOrEmpty() -> ContentListRow.ArticleRow(
                            article = item.article
                        )
                        else -> when {
                            !item.isFirstContent -> item
                            index == articleHeadPosition -> item
                            else -> ContentListRow.ArticleRow(
                                article = item.article
                            )
                        }
                    }
                }

                is ContentListRow.ArticleVideoRow -> {
                    // video in article の場合に一番上コンテンツがvideoだった場合 large listview layout にする
                    if (index == articleHeadPosition && item.article.layoutType == "video_in_articles" && !isClipTab(v3ChannelId)) {
                        ContentListRow.ArticleLargeImageRow(
                            article = item.article
                        )
                    } else {
                        val videoId = item.article.video?.id
                        // A video with no saved position starts from 0.
                        val lastClickedVideoPosition: Long? =
                            if (videoId != null && state.videoState.lastClickedVideoPosition.containsKey(videoId)) {
                                state.videoState.lastClickedVideoPosition[videoId]
                            } else {
                                0L
                            }
                        // A row with no parent id is still treated as a parent when relatedVideos
                        // has its id as a key.
                        val parentVideoArticleId = item.parentVideoArticleId
                            ?: state.videoState.relatedVideos.keys.firstOrNull { it == item.article.id }

                        if (parentVideoArticleId != null) {
                            // 関連動画から表示する動画を選ぶ
                            val count = state.videoState.continuousPlayCounts[parentVideoArticleId] ?: 0
                            val relatedVideoList = listOf(item.article) +
                                (state.videoState.relatedVideos[parentVideoArticleId]
                                    ?: emptyList()
                                    )

                            // The list always holds item.article, so its size is at least one and
                            // the modulo is safe; a count of 5 with two related videos (size 3)
                            // shows entry 2.
                            val playCount = count % relatedVideoList.size
                            val relatedVideoPosition: Long = relatedVideoList[playCount].video?.id?.let {
                                if (state.videoState.lastClickedVideoPosition.containsKey(it)) {
                                    state.videoState.lastClickedVideoPosition[it]
                                } else {
                                    null
                                }
                            } ?: 0L

                            // The two ids swap roles here: the parent becomes articleElementId and
                            // this row's own id becomes parentVideoArticleId.
                            item.copy(
                                article = relatedVideoList[playCount],
                                isPlaying = playingVideoIndex?.let { it == index } == true,
                                isMute = state.videoState.isMute,
                                articleElementId = parentVideoArticleId,
                                parentVideoArticleId = item.id,
                                videoPosition = relatedVideoPosition
                            )
                        } else {
                            item.copy(
                                isPlaying = playingVideoIndex?.let { it == index } == true,
                                isMute = state.videoState.isMute,
                                videoPosition = lastClickedVideoPosition
                            )
                        }
                    }
                }

                else -> item
            }
        }.toMutableList()

        // 天気情報のRowをStateの値で更新する
        mappedRows.indexOfFirstOrNull {
            it is ContentListRow.WeatherRow
        }?.let { position ->
            mappedRows[position] = ContentListRow.WeatherRow(
                weatherNews = state.weatherNews,
                isWeatherPlaceSetting = state.isWeatherPlaceSetting
            )
        }
        mappedRows.indexOfFirstOrNull {
            it is ContentListRow.WeatherWithRainCloudRadarRow
        }?.let { position ->
            mappedRows[position] = ContentListRow.WeatherWithRainCloudRadarRow(
                weatherNews = state.weatherNews,
                isWeatherPlaceSetting = state.isWeatherPlaceSetting
            )
        }

        if (isClipTab(v3ChannelId)) {
            // The empty row is added only once loading has finished, and the sign-up row always
            // goes on top for users not signed up.
            if (mappedRows.isEmpty() && !state.isContentLoading) {
                mappedRows.add(ContentListRow.EmptyRow)
            }
            if (!state.isSignUp) {
                mappedRows.add(
                    index = 0,
                    element = ContentListRow.SignUpRow
                )
            }
        }

        // One header title row is inserted, before the first row that carries a title.
        mappedRows.withIndex().firstNotNullOfOrNull { (index, row) ->
            val headerTitle = when (row) {
                is ContentListRow.ArticleLabelRow -> row.headerTitle
                is ContentListRow.ArticleRow -> row.headerTitle
                else -> null
            }
            headerTitle?.let { index to it }
        }?.let { (position, headerTitle) ->
            mappedRows.add(
                position,
                ContentListRow.HeaderTitleRow(
                    title = headerTitle,
                    styleType = ContentListRow.HeaderTitleRow.StyleType.Recommend
                )
            )
        }

        // Final order is the optional coupon title, the rows, then the footer progress row.
        return state.copy(
            contentListRow = listOfNotNull(couponTitleCell) + mappedRows + ContentListRow.ProgressRow(
                isProgress = state.isContentLoading,
                progressType = ContentListRow.ProgressRow.ProgressType.Footer
            ),
            updatedCurrentPlayingIndex = playingVideoIndex,
            videoState = state.videoState.copy(
                // 再生対象がない場合はクリックされた動画の情報を空にする
                lastClickedVideoContentId = (state.videoState.lastClickedVideoContentId != null && playingVideoIndex == null)
                    .switch__2(null, state.videoState.lastClickedVideoContentId),
            ),
        )
    }
}
