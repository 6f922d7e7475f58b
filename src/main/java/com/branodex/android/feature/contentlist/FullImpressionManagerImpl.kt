/*
 * Measures how long each row of a RecyclerView list stays fully on screen and sends one
 * CellDisplayTime event per finished view through KinesisRepository. The impressionTimes map holds
 * the start time in milliseconds for each adapter position being timed. The resume, scroll and
 * scroll-to-top callbacks add entries to it, and the pause, scroll and scroll-to-top callbacks end
 * entries. Ending an entry goes through recordCellDisplayTime, which turns the row into a cell
 * type, id, placement and duration. Every public callback except the two setters posts its work to
 * the main looper, so the shared position fields change one task at a time. setLocation must run
 * before anything is sent, because events are dropped while location is null.
 */
package com.branodex.android.feature.contentlist

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.camelToSnakeCase
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.ContentListRow.AdStubRow
import com.branodex.android.feature.contentlist.model.ContentListRow.AnnouncementRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleHeadlineRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleLargeImageRow
import com.branodex.android.feature.contentlist.model.ContentListRow.CouponRow
import com.branodex.android.feature.contentlist.model.ContentListRow.CouponTitleCellRow
import com.branodex.android.feature.contentlist.model.ContentListRow.HeaderTitleRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ImageCellMultiColumnRow
import com.branodex.android.feature.contentlist.model.ContentListRow.MultiColumnRow
import com.branodex.android.feature.contentlist.model.ContentListRow.Type
import com.branodex.android.feature.contentlist.model.ContentListRow.WebView
import com.branodex.android.feature.contentlist.model.ContentListRow.WithAdStub
import com.branodex.android.feature.contentlist.model.ContentListRow.WithArticle
import com.branodex.android.feature.contentlist.model.ContentListRow.WithContent
import com.branodex.android.feature.contentlist.model.ContentListRow.WithImageCell
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexLargeVideoViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexLargeViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexVideoViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ProgressViewHolder
import com.branodex.client.schema.log.CellDisplayTime
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.log10

/**
 * Needs a LinearLayoutManager on the RecyclerView passed in; with any other layout manager, every
 * callback returns without doing anything.
 */
class FullImpressionManagerImpl @Inject constructor(
    private val kinesisRepository: KinesisRepository,
) : FullImpressionManager {

    /**
     * Set by setLocation. While it is null, recordCellDisplayTime sends nothing.
     */
    private var location: Location? = null
    private var channelId: String? = null
    /**
     * Channel chosen through onSelectTabByChannel. When it is set and differs from channelId,
     * pause and resume skip their normal work.
     */
    private var selectedChannelId: String? = null

    /**
     * Set by onScrollToTop. While true, onScrolled ignores frames until position 0 is fully
     * visible again.
     */
    private var scrollToTopActive = false
    /**
     * First fully visible position when the scroll-to-top began. Cells from the top's last visible
     * position up to this bound are logged with zero duration.
     */
    private var scrollEndPosition = -1

    /**
     * Visible range from the previous onScrolled pass. It is used to find positions that a fast
     * scroll skipped, and pause resets it.
     */
    private var previousFirstVisible = RecyclerView.NO_POSITION
    private var previousLastVisible = RecyclerView.NO_POSITION
    /**
     * Visible range captured at the last pause. It is compared with the previous range in
     * onScrolled's early exit.
     */
    private var firstVisiblePosition = RecyclerView.NO_POSITION
    private var lastVisiblePosition = RecyclerView.NO_POSITION
    /**
     * Last fully visible position seen while position 0 was fully visible. onScrollToTop does not
     * re-log positions at or above it.
     */
    private var topLastCompletelyVisible = RecyclerView.NO_POSITION

    /**
     * Maps adapter position to the wall-clock millis at which that cell became fully visible.
     */
    private val impressionTimes: HashMap<Int, Long> = hashMapOf()
    /**
     * Every callback body runs on the main thread in the order it was submitted. impressionTimes
     * is a plain HashMap and is only touched from these tasks.
     */
    private val _impressionTimes = Executor { Handler(Looper.getMainLooper()).post(it) }

    /**
     * Returns the bid id for the four ad kinds listed. It returns null for rows without an ad stub
     * and for any other ad kind.
     */
    private fun getAdBidId(row: ContentListRow): String? {
        val adStub = (row as? WithAdStub)?.adStub
        return when (val ad = adStub?.ad) {
            is Ad.BranodexAd -> ad.ad.bidId
            is Ad.BranodexHeaderAd -> ad.ad.bidId
            is Ad.SspAd -> ad.sdkBidId
            is Ad.BranodexCarouselAd -> ad.ad.bidId
            else -> null
        }
    }

    /**
     * N(=i)個目のCellのin/outかかった時間(cell_display_time)を送信
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun recordCellDisplayTime(
        rows: List<ContentListRow>,
        targetIndex: Int,
        outTimeMillis: Long,
        recyclerView: RecyclerView,
    ) {
        // An index past the end of rows, for example a stale position after the list shrank, sends
        // nothing.
        if (rows.size <= targetIndex) return
        val target = rows[targetIndex]
        // A position that was never timed reads 0 here. Against a real clock time the difference
        // exceeds the 10^9 ms cutoff, so its duration becomes 0.
        val inTimeMillis = impressionTimes[targetIndex] ?: 0L

        var cell: String?
        var id: String? = null
        var logicType: String? = null

        // Maps the row type to a cell-type name and fills id and logicType on the way. Types not
        // listed leave cell null, and the single-row branch then sends nothing.
        cell = when (target.type) {
            Type.Article,
            Type.ArticleVideoFeedYouTube,
            Type.ArticleVideoFeedMp4,
            Type.ArticleVideoFeedV2YouTube,
            Type.ArticleVideoFeedV2Mp4,
            Type.ArticleWithVideo,
            Type.ArticleLargeImage,
            Type.ArticleLabel,
            -> {
                val article = (target as? WithArticle)?.article
                id = article?.id?.toString()
                logicType = article?.logicType
                ContentList.Content.Type.Article.name
            }
            Type.ArticleLikeCell -> {
                val content = (target as? WithContent)?.content
                id = content?.id
                ContentList.Content.Type.ArticleLikeCell.name
            }
            Type.ImageCellMultiColumn,
            Type.ImageCell,
            -> {
                // This local cell shadows the outer var, so only the branch result is assigned to
                // the outer cell.
                val cell = (target as? WithImageCell)?.imageCell
                id = cell?.id
                ContentList.Content.Type.ImageCell.name
            }
            Type.Coupon -> {
                val coupon = (target as? CouponRow)?.coupon
                id = coupon?.id?.toString()
                logicType = coupon?.logicType
                ContentList.Content.Type.Coupon.name
            }
            Type.VideoBranodexAd,
            Type.VideoAdStub,
            Type.BranodexAdCouponTab,
            Type.CriteoAd,
            -> {
                id = getAdBidId(target)
                "AdList"
            }
            Type.HeaderBannerAd -> {
                id = getAdBidId(target)
                "AdListHeaderBanner"
            }
            Type.HeaderVideoAd -> {
                id = getAdBidId(target)
                "AdListHeaderVideo"
            }
            Type.WebView -> {
                val target = target as? WebView
                id = target?.cellId
                target?.contentType?.name
            }
            Type.Announcement -> {
                val announcement = (target as? AnnouncementRow)?.announcement
                id = announcement?.id?.toString()
                ContentList.Content.Type.Announcement.name
            }
            Type.Weather,
            Type.WeatherWithRainCloudRadar,
            -> {
                ContentList.Content.Type.Weather.name
            }
            Type.ArticleHeadline -> {
                val headline = (target as? ArticleHeadlineRow)?.article
                id = headline?.id?.toString()
                logicType = headline?.logicType
                ContentList.Content.Type.HeadlineArticle.name
            }
            Type.AdStub -> {
                id = getAdBidId(target)
                // For an AdStub, the bound view holder's class decides the cell name. When the row
                // has no holder, for example because it is off screen, the row's shouldLarge flag
                // decides between the large and normal names.
                val holder = recyclerView.findViewHolderForAdapterPosition(targetIndex)
                val adStubRow = target as? AdStubRow
                when {
                    holder is AdBranodexLargeVideoViewHolder -> "AdListLargeVideo"
                    holder is AdBranodexLargeViewHolder -> "AdListLarge"
                    holder is AdBranodexVideoViewHolder -> "AdListVideo"
                    holder is AdBranodexViewHolder -> "AdList"
                    adStubRow?.shouldLarge == true -> "AdListLarge"
                    else -> "AdList"
                }
            }
            else -> null
        }

        val cellType = cell?.camelToSnakeCase()

        // Only the listed row classes get a specific layout. A WebView row falls back to Default
        // when its own layout type is null.
        val layoutType = when (target) {
            is ArticleLargeImageRow -> ContentList.Content.LayoutType.LargeImage
            is ImageCellMultiColumnRow ->
                ContentList.Content.LayoutType.ImageCellMultiColumn
            is CouponRow -> ContentList.Content.LayoutType.CouponMultiColumn
            is ArticleHeadlineRow -> ContentList.Content.LayoutType.Headline
            is WebView -> target.contentLayoutType ?: ContentList.Content.LayoutType.Default
            else -> ContentList.Content.LayoutType.Default
        }.name.camelToSnakeCase()

        // titleの数をlogicalIndexから引き算する
        val stripedTitleCellCount = rows.take(targetIndex).count { row ->
            row is CouponTitleCellRow || row is HeaderTitleRow
        }

        // Title rows are not counted as content. With HeaderTitleRow at positions 0 and 3 and
        // targetIndex 5, placement becomes 3.
        val logicalIndex =
            if (stripedTitleCellCount > 0) targetIndex - stripedTitleCellCount else targetIndex

        // この時間はcellのin/outの差分を指す
        val durationSeconds = (outTimeMillis - inTimeMillis).let {
            // 差分が0以下、または大きすぎる場合は0を代入する
            if (log10(it.toFloat()) >= 9f || it <= 0) 0f else it.toFloat() / 1000
        }

        // A multi-column row sends one event per article, with the article's column and layout.
        // All share the row's placement and duration.
        if (target is MultiColumnRow) {
            target.articleList.forEach {
                val contentId = it.article.id.toString()
                val contentType = ContentList.Content.Type.Article.name.camelToSnakeCase()
                val layoutType = it.layoutType
                // This return leaves recordCellDisplayTime itself, so a null location stops the
                // whole row before any article is sent.
                val location = this.location?.convertToLogLocation() ?: return
                val logicType = it.article.logicType
                val outTimeMillisSub = outTimeMillis
                val inTimeMillisSub = inTimeMillis
                // Same rule as the single-row duration: in 1000 and out 3500 gives 2.5 s. A
                // difference of 0 or below, or of 10^9 ms or more, gives 0.
                val durationSeconds = (outTimeMillisSub - inTimeMillisSub).let { q ->
                    val log = log10(q.toFloat())
                    if (log >= 9 || q <= 0) {
                        0f
                    } else {
                        q.toFloat() / 1000
                    }
                }
                val relativeIndex = it.column
                kinesisRepository.add(
                    CellDisplayTime(
                        cellType = contentType,
                        cellId = contentId,
                        location = location,
                        placement = logicalIndex,
                        column = relativeIndex,
                        sessionLength = durationSeconds,
                        logicType = logicType,
                        layoutType = layoutType,
                    ),
                )
            }
        } else {
            // Nothing is sent when the row mapped to no cell name or location is unset. A missing
            // id is sent as an empty string.
            kinesisRepository.add(
                CellDisplayTime(
                    cellId = id.orEmpty(),
                    cellType = cellType ?: return,
                    location = location?.convertToLogLocation() ?: return,
                    placement = logicalIndex,
                    sessionLength = durationSeconds,
                    logicType = logicType,
                    layoutType = layoutType,
                ),
            )
        }
    }

    /** 1秒後に再開していなければ選択チャンネルを消して計測を一時停止する */
    override fun onNavigateDeepLink(isResumed: () -> Boolean, rows: List<ContentListRow>, recyclerView: RecyclerView) {
        // A one-off thread that waits one second before checking whether the screen came back.
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor.schedule(
            {
                // The check and the pause run as a main-thread task, in order with the other
                // callbacks.
                _impressionTimes.execute {
                    // If the screen has not resumed within the second, the selected channel is
                    // cleared first, so the pause below passes its channel check and logs the
                    // visible cells.
                    if (!isResumed()) {
                        selectedChannelId = null
                        onPauseFullImpression(rows, recyclerView)
                    }
                }
            },
            1,
            TimeUnit.SECONDS,
        )
        // shutdown still lets the already scheduled delayed task run with default policy, after
        // which the thread ends.
        executor.shutdown()
    }

    /**
     * in/outの計測に使う [impressionTimes] には表示されている(=in)Cellを表すindexと、inの時間が記録されている
     */
    override fun onPauseFullImpression(
        rows: List<ContentListRow>,
        recyclerView: RecyclerView
    ) {
        // Ends timing for the cells fully visible now, using the current time as their out time.
        _impressionTimes.execute {
            val layout = recyclerView.layoutManager as? LinearLayoutManager ?: return@execute

            val selectedChanelId = selectedChannelId
            // Another channel was selected, so this pause only clears the selection and logs
            // nothing. The next pause then logs normally.
            if (selectedChanelId != null && selectedChanelId != channelId) {
                // 別のチャンネルを見にいったので、selectedChannelIdを消す
                selectedChannelId = null
                return@execute
            }

            // onScrolledでの前回可視範囲との比較に使う
            firstVisiblePosition = layout.findFirstVisibleItemPosition()
            lastVisiblePosition = layout.findLastVisibleItemPosition()

            // すべてがリセット状態
            previousFirstVisible = RecyclerView.NO_POSITION
            previousLastVisible = RecyclerView.NO_POSITION

            // Nothing was being timed, for example after an earlier pause or a resume that found
            // no fully visible cell.
            if (impressionTimes.isEmpty()) return@execute
            val firstCompletelyVisibleItemPosition = layout.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = layout.findLastCompletelyVisibleItemPosition()

            val nowTimeMillis = System.currentTimeMillis()
            // Only the fully visible range is logged. Timed cells that are only partly visible are
            // dropped without an event by the clear below.
            if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION &&
                lastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION
            ) {
                (firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition).forEach {
                    recordCellDisplayTime(rows, it, nowTimeMillis, recyclerView)
                }
                // The map and the selected channel are cleared only when a fully visible range
                // existed. Otherwise both stay for the next pause.
                impressionTimes.clear()
                selectedChannelId = null
            }
        }
    }

    /**
     * セル全体が可視範囲に入ってきたら滞在時間の計測開始
     */
    override fun onResumeFullImpression(recyclerView: RecyclerView) {
        // Restarts timing from scratch: every fully visible cell gets the same start time.
        _impressionTimes.execute {
            val layout = recyclerView.layoutManager as? LinearLayoutManager ?: return@execute

            // While another channel is selected, the existing start times are kept so that
            // channel's pause can still handle them.
            val selectedChanelId = selectedChannelId
            if (selectedChanelId != null && selectedChanelId != channelId) {
                // 別のチャンネルを見にいったので、リストをクリアせず抜ける
                return@execute
            }

            val currentFirstCompletelyVisibleItemPosition = layout.findFirstCompletelyVisibleItemPosition()
            val currentLastCompletelyVisibleItemPosition = layout.findLastCompletelyVisibleItemPosition()
            // Without a fully visible cell the old map is left as it is.
            if (currentFirstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION ||
                currentLastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION
            ) {
                return@execute
            }

            impressionTimes.clear()

            val nowTimeMillis = System.currentTimeMillis()
            (currentFirstCompletelyVisibleItemPosition..currentLastCompletelyVisibleItemPosition).forEach {
                // For example, fully visible positions 2..4 at time T give {2: T, 3: T, 4: T}.
                impressionTimes[it] = nowTimeMillis
            }
        }
    }

    /**
     * 完全に画面内に入っているindex番号から順に表示記録＋可視範囲を更新する
     */
    override fun onScrollToTop(rows: List<ContentListRow>, recyclerView: RecyclerView) {
        // Ends timing for the cells fully visible now and notes where the scroll back to the top
        // started.
        _impressionTimes.execute {
            // 先頭表示時の最後の全可視位置が未記録なら何もしない
            if (topLastCompletelyVisible == RecyclerView.NO_POSITION) return@execute
            val layout = recyclerView.layoutManager as? LinearLayoutManager ?: return@execute
            // 次に一番上に戻るまでtrue
            scrollToTopActive = true

            val currentFirstCompletelyVisibleItemPosition = layout.findFirstCompletelyVisibleItemPosition()
            val currentLastCompletelyVisibleItemPosition = layout.findLastCompletelyVisibleItemPosition()
            // Cells in this range keep their start times. Only an event is sent here.
            if (currentFirstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION &&
                currentLastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION
            ) {
                val nowTimeMillis = System.currentTimeMillis()
                (currentFirstCompletelyVisibleItemPosition..currentLastCompletelyVisibleItemPosition).forEach {
                    // 先頭表示時に全可視だったセルは記録しない
                    if (it <= topLastCompletelyVisible) return@forEach
                    recordCellDisplayTime(rows, it, nowTimeMillis, recyclerView)
                }
            }
            // For example, if position 10 is partly visible and no cell is fully visible, the
            // bound is 11.
            scrollEndPosition = currentFirstCompletelyVisibleItemPosition.let {
                // 全可視のセルがなければ、最初の可視位置の次とする
                if (it == RecyclerView.NO_POSITION) {
                    layout.findFirstVisibleItemPosition() + 1
                } else {
                    it
                }
            }
        }
    }

    override fun onScrolled(rows: List<ContentListRow>, recyclerView: RecyclerView) {
        // Main pass: starts timing for newly fully visible cells, ends it for clipped edge cells
        // while the list moves, and logs positions jumped over.
        _impressionTimes.execute {
            val layout = recyclerView.layoutManager as? LinearLayoutManager ?: return@execute

            val firstCompletelyVisibleItemPosition = layout.findFirstCompletelyVisibleItemPosition()
            // After a scroll-to-top, intermediate frames are ignored until the top cell is fully
            // visible.
            if (scrollToTopActive) {
                if (firstCompletelyVisibleItemPosition != 0) return@execute

                val currentLastVisibleItemPosition = layout.findLastVisibleItemPosition()
                // For example, last visible 4 and scroll end 11 log positions 4..10. Each has its
                // start time removed and an out time of 0, so its duration is 0.
                if (currentLastVisibleItemPosition != RecyclerView.NO_POSITION && scrollEndPosition != RecyclerView.NO_POSITION) {
                    (currentLastVisibleItemPosition until scrollEndPosition).forEach {
                        // 計測開始時刻を破棄して、滞在時間0で記録する
                        impressionTimes.remove(it)
                        recordCellDisplayTime(rows, it, 0, recyclerView)
                    }
                }
                // 状態をリセットして計測し直す
                scrollToTopActive = false
                scrollEndPosition = RecyclerView.NO_POSITION
                // Reset is done and a normal pass is queued as a new main-thread task, not run
                // inline.
                onScrolled(rows, recyclerView)
                return@execute
            }

            // Without any visible cell nothing changes, including the stored previous range.
            val firstVisibleItemPosition = layout.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layout.findLastVisibleItemPosition()
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION ||
                lastVisibleItemPosition == RecyclerView.NO_POSITION
            ) {
                return@execute
            }

            val lastVisibleViewHolder = recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition)
            // Away from the top with the loading row visible at the bottom, the pass stops before
            // timing anything or updating the previous range.
            if (firstCompletelyVisibleItemPosition > 0 &&
                lastVisibleViewHolder is ProgressViewHolder
            ) {
                return@execute
            }

            // Skips a pass when only position 0 is visible and the previous range still equals the
            // range captured at the last pause.
            if (previousFirstVisible == firstVisiblePosition &&
                previousLastVisible == lastVisiblePosition &&
                firstVisibleItemPosition == 0 &&
                lastVisibleItemPosition == 0
            ) {
                return@execute
            }

            val nowTimeMillis = System.currentTimeMillis()

            // 最後の全可視セルがProgressなら何もしない
            val lastCompletelyVisibleItemPosition = layout.findLastCompletelyVisibleItemPosition()
            val lastCompletelyViewHolder =
                recyclerView.findViewHolderForAdapterPosition(lastCompletelyVisibleItemPosition)
            if (firstCompletelyVisibleItemPosition > 0 &&
                lastCompletelyViewHolder is ProgressViewHolder
            ) {
                return@execute
            }

            // Remembers how far the first screen reaches, which onScrollToTop uses to avoid
            // re-logging those cells.
            if (firstCompletelyVisibleItemPosition == 0) {
                topLastCompletelyVisible = lastCompletelyVisibleItemPosition
            }

            if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION &&
                lastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION
            ) {
                (firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition).forEach {
                    // An existing start time is kept, so a cell that stays fully visible across
                    // frames is timed from its first frame.
                    if (impressionTimes[it] == null) {
                        impressionTimes[it] = nowTimeMillis
                    }
                }
            }

            // Edge cells are ended only while the list is dragging or settling. In the idle state,
            // clipped cells keep their start times.
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                // 一部しか見えていない端のセルは計測を終える
                val rect = Rect()
                layout.findViewByPosition(firstVisibleItemPosition)
                    ?.apply {
                        getGlobalVisibleRect(rect)
                        // A view whose on-screen rect is shorter than its height is clipped. If it
                        // was being timed, its event is sent and its entry removed.
                        if (this.height != rect.height() && impressionTimes[firstVisibleItemPosition] != null) {
                            recordCellDisplayTime(rows, firstVisibleItemPosition, nowTimeMillis, recyclerView)
                            impressionTimes.remove(firstVisibleItemPosition)
                        }
                    }

                layout.findViewByPosition(lastVisibleItemPosition)
                    ?.apply {
                        getGlobalVisibleRect(rect)
                        if (this.height != rect.height() && impressionTimes[lastVisibleItemPosition] != null) {
                            recordCellDisplayTime(rows, lastVisibleItemPosition, nowTimeMillis, recyclerView)
                            impressionTimes.remove(lastVisibleItemPosition)
                        }
                    }

                // 前回の可視範囲から飛ばされた位置のセルを記録する
                if (previousFirstVisible != RecyclerView.NO_POSITION &&
                    previousFirstVisible - firstVisibleItemPosition < -1
                ) {
                    (previousFirstVisible + 1 until firstVisibleItemPosition).forEach {
                        // For example, previous first 3 and current first 7 log positions 4, 5 and
                        // 6, which never appeared as the first visible position.
                        recordCellDisplayTime(rows, it, nowTimeMillis, recyclerView)
                        impressionTimes.remove(it)
                    }
                }
                // Same for an upward jump: previous last 12 and current last 8 log positions 9, 10
                // and 11.
                if (previousLastVisible != RecyclerView.NO_POSITION &&
                    previousLastVisible - lastVisibleItemPosition > 1
                ) {
                    (lastVisibleItemPosition + 1 until previousLastVisible).forEach {
                        recordCellDisplayTime(rows, it, nowTimeMillis, recyclerView)
                        impressionTimes.remove(it)
                    }
                }
            }

            // Stored on every pass that gets this far, whether or not the list was scrolling.
            previousFirstVisible = firstVisibleItemPosition
            previousLastVisible = lastVisibleItemPosition
        }
    }

    /** 選択されたチャンネルを記録する */
    override fun onSelectTabByChannel(v3ChannelId: String) {
        // Checked against channelId in pause and resume to tell whether the user moved to another
        // channel.
        selectedChannelId = v3ChannelId
    }

    /** 表示計測用のlocationと、表示計測用のchannelId */
    override fun setLocation(location: Location, v3ChannelId: String) {
        // The location is converted to the log form on each send, and channelId is the reference
        // for the selected-channel checks.
        this.location = location
        channelId = v3ChannelId
    }
}
