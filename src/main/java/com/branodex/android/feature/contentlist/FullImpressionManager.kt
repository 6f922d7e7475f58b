/*
 * Measures how long each row of a content list stays completely visible and sends one
 * CellDisplayTime record per logged cell to the Kinesis repository. Start times are stored per
 * adapter position in displayStartTimes. They are set when rows become completely visible on
 * resume or scroll. They are logged and removed when a row slides partly out of view, is jumped
 * over, or when the screen pauses, goes to background or follows a deep link. Every public entry
 * point launches on Dispatchers.Default and does its work under one Mutex, so the visible-range,
 * start-time and scroll-to-top fields change one call at a time. scrollToTop leaves a pending
 * state that the next scroll reaching position 0 completes.
 */
package com.branodex.android.feature.contentlist

import android.app.Activity
import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.camelToSnakeCase
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.presentation.fragment.ArticleTabsFragmentContract
import com.branodex.client.schema.log.CellDisplayTime
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.math.log10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive

/**
 * This class manages both scroll and value that is used when record full impression.
 * The following variables belong to each instance.
 * - [logLocation]
 * its sync with Mutex
 * - [currentFirstVisible]
 * - [previousFirstVisible]
 * - [currentLastVisible]
 * - [previousLastVisible]
 * - [displayStartTimes]
 */
@Suppress("TooManyFunctions")
class FullImpressionManager @Inject constructor(
    location: Location,
    private val tabContentsView: TabContentsContract.View,
    private val scope: CoroutineScope,
    private val kinesisRepository: KinesisRepository,
    private val v3ChannelId: String
) {
    /**
     * Converted once at construction; every record from this instance carries the same location.
     */
    private val logLocation = location.convertToLogLocation()
    /**
     * -1 means no range known. The previous pair is written at the end of scroll and reset in
     * recordImpressions; the current pair is written only in recordImpressions.
     */
    private var previousFirstVisible: Int = -1
    private var previousLastVisible: Int = -1
    private var currentFirstVisible: Int = -1
    private var currentLastVisible: Int = -1

    /**
     * Last completely visible position seen by a scroll while position 0 was completely visible;
     * -1 until then, and scrollToTop does nothing while it is -1.
     */
    private var scrollToTopAnchor = -1
    /**
     * Set by scrollToTop; while true, scroll ignores events until position 0 is completely visible
     * again. Target is the position the jump started from.
     */
    private var scrollToTopPending = false
    private var scrollToTopTarget = -1

    /**
     * Adapter position to the epoch millis at which that row was first seen completely visible; an
     * entry is removed once the row has been logged.
     */
    private val displayStartTimes = ConcurrentHashMap<Int, Long>()
    /**
     * Written by selectTabByChannel; when it names a channel other than v3ChannelId, logging and
     * start marking are skipped for this list.
     */
    @Volatile
    private var selectedChannel: String? = null

    /**
     * Compare-and-clear under the same lock as selectTabByChannel, so a selection made after the
     * caller read the old value is not erased.
     */
    private fun clearSelectedChannel(expected: String?) {
        synchronized(this) {
            if (selectedChannel == expected) selectedChannel = null
        }
    }

    /**
     * Held by every launched entry point for its whole body; it is not reentrant, which is why
     * scroll re-runs itself through a new launch.
     */
    private val mutex = Mutex()

    /**
     * Used here only to encode enum values into their serialized string form.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Takes the primitive's content so the cell type is the serialized enum value as plain text,
     * without JSON quotes.
     */
    private fun ContentList.Content.Type.toJsonString(): String =
        json.encodeToJsonElement(ContentList.Content.Type.serializer(), this).jsonPrimitive.content

    private fun ContentList.Content.LayoutType.toJsonString(): String =
        json.encodeToJsonElement(ContentList.Content.LayoutType.serializer(), this).jsonPrimitive.content

    /**
     * Only rows implementing WithAdStub carry a bid id. The SSP ad keeps it in sdkBidId, and the
     * other ad kinds keep it on their inner ad; any other row or ad gives null.
     */
    private fun findBidId(row: ContentListRow): String? {
        return when (val ad = (row as? ContentListRow.WithAdStub)?.adStub?.ad) {
            is Ad.BranodexAd -> ad.ad.bidId
            is Ad.BranodexHeaderAd -> ad.ad.bidId
            is Ad.SspAd -> ad.sdkBidId
            is Ad.BranodexCarouselAd -> ad.ad.bidId
            else -> null
        }
    }

    /**
     * True only when the parent fragment implements the tabs contract and reports the navigation
     * shown; no parent counts as false.
     */
    private fun hasVisibleChannelNavigation(fragment: Fragment): Boolean =
        (fragment.parentFragment as? ArticleTabsFragmentContract)?.isChannelNavigationShown == true

    /**
     * A null activity or intent, or a missing extra, counts as no permission request.
     */
    private fun hasPermissionRequest(activity: Activity?): Boolean =
        activity?.intent?.getBooleanExtra("request_permission", false) == true

    /**
     * Builds the record(s) for one position and adds them to the repository. sessionLength is
     * (systemTime minus stored start) in seconds, e.g. start 1,000,000 and now 1,002,500 give 2500
     * ms, log10 about 3.4, so 2.5 s.
     */
    private fun recordDisplayTime(rows: List<ContentListRow>, targetIndex: Int, systemTime: Long) {
        // An index outside the list logs nothing.
        val data = rows.getOrNull(targetIndex) ?: return
        // A missing start falls back to 0, so the difference is the whole epoch time; its log10 is
        // at least 9, so sessionLength becomes 0. Differences of zero or below also become 0.
        val baseTime = displayStartTimes.getOrDefault(targetIndex, 0)
        // Chooses content id, cell type text and logic type from the row type; types not listed
        // give three nulls and are not logged.
        val (contentId, contentType, logicType) = when (data.type) {
            ContentListRow.Type.Article,
            ContentListRow.Type.ArticleLargeImage,
            ContentListRow.Type.ArticleLabel,
            ContentListRow.Type.ArticleLargeImageWithAiComment,
            ContentListRow.Type.ArticleWithAiComment,
            ContentListRow.Type.ArticleVideoFeedMp4,
            ContentListRow.Type.ArticleVideoFeedV2Mp4,
            ContentListRow.Type.ArticleWithVideo -> {
                (data as? ContentListRow.WithArticle)?.article.let {
                    // let runs even when the cast or article is null, so such a row is still
                    // logged, with an empty cell id and null logic type.
                    Triple(
                        it?.id?.toString(),
                        ContentList.Content.Type.Article.toJsonString(),
                        it?.logicType
                    )
                }
            }
            ContentListRow.Type.HeaderBannerAd -> {
                Triple(findBidId(data), "ad_list_header_banner", null)
            }
            ContentListRow.Type.HeaderVideoAd -> {
                Triple(findBidId(data), "ad_list_header_video", null)
            }
            ContentListRow.Type.VideoAdStub, ContentListRow.Type.VideoBranodexAd -> {
                Triple(findBidId(data), "ad_list", null)
            }
            // Size and media decide the cell type: not large with video info gives ad_list_video,
            // large without video gives ad_list_large, and so on.
            ContentListRow.Type.AdStub -> {
                Triple(
                    findBidId(data),
                    (data as? ContentListRow.AdStubRow)?.adStub?.ad
                        ?.let { ad ->
                            when (ad) {
                                is Ad.BranodexAd -> {
                                    val hasVideoInfo = ad.ad.videoInfo != null
                                    when {
                                        // This branch runs only after the safe cast above produced
                                        // an ad, so the row is known to be an AdStubRow here.
                                        !(data as ContentListRow.AdStubRow).shouldLarge -> if (hasVideoInfo) {
                                            "ad_list_video"
                                        } else {
                                            "ad_list"
                                        }
                                        hasVideoInfo -> "ad_list_large_video"
                                        else -> "ad_list_large"
                                    }
                                }
                                else -> null
                            }
                        } ?: run {
                            // This is used when the ad is absent or is not a BranodexAd. The size
                            // comes only from shouldLarge.
                            if ((data as? ContentListRow.AdStubRow)?.shouldLarge == true) {
                                "ad_list_large"
                            } else {
                                "ad_list"
                            }
                        },
                    null
                )
            }
            ContentListRow.Type.CriteoAd, ContentListRow.Type.BranodexAdCouponTab -> {
                Triple(findBidId(data), "ad_list", null)
            }
            ContentListRow.Type.ArticleLikeCell -> {
                Triple(
                    (data as? ContentListRow.WithContent)?.content?.id,
                    ContentList.Content.Type.ArticleLikeCell.toJsonString(),
                    null
                )
            }
            ContentListRow.Type.Coupon -> {
                (data as? ContentListRow.CouponRow)?.coupon.let {
                    // As with articles, a missing coupon still yields a record with the coupon
                    // cell type.
                    Triple(it?.id?.toString(), ContentList.Content.Type.Coupon.toJsonString(), it?.logicType)
                }
            }
            ContentListRow.Type.ImageCell,
            ContentListRow.Type.ImageCellMultiColumn -> {
                Triple(
                    (data as? ContentListRow.WithImageCell)?.imageCell?.id,
                    ContentList.Content.Type.ImageCell.toJsonString(),
                    null
                )
            }
            ContentListRow.Type.Announcement -> {
                Triple(
                    (data as? ContentListRow.AnnouncementRow)?.announcement?.id?.toString(),
                    ContentList.Content.Type.Announcement.toJsonString(),
                    null
                )
            }
            ContentListRow.Type.WeatherWithRainCloudRadar -> {
                // Weather has no id, so its cell id is sent as an empty string.
                Triple(null, ContentList.Content.Type.Weather.toJsonString(), null)
            }
            ContentListRow.Type.ArticleHeadline -> {
                (data as? ContentListRow.ArticleHeadlineRow)?.article.let {
                    Triple(
                        it?.id?.toString(),
                        ContentList.Content.Type.HeadlineArticle.toJsonString(),
                        it?.logicType
                    )
                }
            }
            // The content type is encoded with a nullable serializer; a null value becomes
            // JsonNull, whose primitive content is the text null, so the row is still logged.
            ContentListRow.Type.WebView -> {
                (data as? ContentListRow.WebView).let {
                    Triple(
                        it?.cellId,
                        json.encodeToJsonElement(
                            ContentList.Content.Type.serializer().nullable,
                            it?.contentType
                        ).jsonPrimitive.content,
                        null
                    )
                }
            }
            else -> Triple(null, null, null)
        }
        // Layout comes from the row's class rather than its type; a WebView row uses its own
        // layout when set.
        val layout = when (data) {
            is ContentListRow.ArticleLargeImageRow -> ContentList.Content.LayoutType.LargeImage
            is ContentListRow.ArticleLargeImageWithAiCommentRow -> ContentList.Content.LayoutType.LargeImage
            is ContentListRow.ImageCellMultiColumnRow -> ContentList.Content.LayoutType.ImageCellMultiColumn
            is ContentListRow.CouponRow -> ContentList.Content.LayoutType.CouponMultiColumn
            is ContentListRow.ArticleHeadlineRow -> ContentList.Content.LayoutType.Headline
            is ContentListRow.WebView -> data.contentLayoutType ?: ContentList.Content.LayoutType.Default
            else -> ContentList.Content.LayoutType.Default
        }
        val layoutType = layout.toJsonString()
        // Title rows before the target do not count toward placement, e.g. target 5 with a coupon
        // title at 1 and a header title at 3 gives placement 3.
        val headerCount = rows.take(targetIndex)
            .count { row -> row is ContentListRow.CouponTitleCellRow || row is ContentListRow.HeaderTitleRow }
        val position = if (headerCount > 0) targetIndex - headerCount else targetIndex
        // A multi-column row yields one record per article with that article's column and layout;
        // every other row yields at most one record.
        val cellDisplays = when (data) {
            is ContentListRow.MultiColumnRow -> {
                // The cell type here is the enum constant's name in snake case, not its serialized
                // form, and this branch does not check contentType.
                data.articleList.map { article ->
                    CellDisplayTime(
                        cellType = ContentList.Content.Type.Article.name.camelToSnakeCase(),
                        cellId = article.article.id.toString(),
                        location = logLocation,
                        placement = position,
                        column = article.column,
                        sessionLength = (
                            systemTime - baseTime
                            ).let { if (log10(it.toFloat()) < 9.0f && it > 0) it.toFloat() / 1000 else 0.0f },
                        logicType = article.article.logicType,
                        layoutType = article.layoutType
                    )
                }
            }
            else -> {
                // Returns from recordDisplayTime, so a row with no cell type adds nothing.
                if (contentType == null) return
                listOf(
                    CellDisplayTime(
                        cellType = contentType,
                        cellId = contentId ?: "",
                        location = logLocation,
                        placement = position,
                        sessionLength = (
                            systemTime - baseTime
                            ).let { if (log10(it.toFloat()) < 9.0f && it > 0) it.toFloat() / 1000 else 0.0f },
                        logicType = logicType,
                        layoutType = layoutType
                    )
                )
            }
        }
        cellDisplays.forEach {
            kinesisRepository.add(it)
        }
    }

    /**
     * Logs every completely visible position, including those with no start time, which get a zero
     * length, then drops all start times. Tracked rows that are only partly visible are dropped
     * without a record.
     */
    internal fun recordImpressions(rows: List<ContentListRow>) {
        // Read once so the check and the later clear use the same value.
        val selected = selectedChannel
        // Another channel is selected: clear that selection and skip, so the following call can
        // log again.
        if (selected != null && selected != v3ChannelId) {
            clearSelectedChannel(selected)
            return
        }
        // Stores the current range and resets the previous one so the next scroll does not treat
        // the old range as a jump.
        val (visibleFirst, visibleLast) = tabContentsView.findVisiblePositions()
        currentFirstVisible = visibleFirst
        currentLastVisible = visibleLast
        previousFirstVisible = -1
        previousLastVisible = -1

        // Nothing was started since the last flush, so nothing is logged and the selection is
        // kept.
        if (displayStartTimes.isEmpty()) return

        val (completeFirst, completeLast) = tabContentsView.findCompletelyVisiblePositions()
        // -1 means no completely visible row; start times are kept for a later call.
        if (completeFirst == -1 || completeLast == -1) return

        val currentContents = rows.toList()
        val now = System.currentTimeMillis()

        for (i in completeFirst..completeLast) {
            recordDisplayTime(currentContents, i, now)
        }

        displayStartTimes.clear()
        // Clears only if the selection is still the value read at the start.
        clearSelectedChannel(selected)
    }

    /**
     * Replaces all start times with now for each completely visible position; leaves them
     * unchanged if none is completely visible.
     */
    private fun markVisibleStartTimes() {
        val selected = selectedChannel
        if (selected != null && selected != v3ChannelId) return
        val (completeFirst, completeLast) = tabContentsView.findCompletelyVisiblePositions()
        if (completeFirst != -1 && completeLast != -1) {
            displayStartTimes.clear()
            val systemTime = System.currentTimeMillis()
            for (i in completeFirst..completeLast) {
                displayStartTimes[i] = systemTime
            }
        }
    }

    /**
     * Skipped while the parent shows channel navigation, the same case in which pauseOnLifecycle
     * skips logging.
     */
    fun resumeOnLifecycle(fragment: Fragment) {
        scope.launch(Dispatchers.Default) {
            mutex.withLock {
                if (!hasVisibleChannelNavigation(fragment)) markVisibleStartTimes()
            }
        }
    }

    /**
     * Skipped when the activity was opened with a permission request, matching pauseOnBackground.
     */
    fun resumeOnForeground(activity: Activity?) {
        scope.launch(Dispatchers.Default) {
            mutex.withLock {
                if (!hasPermissionRequest(activity)) markVisibleStartTimes()
            }
        }
    }

    fun pauseOnLifecycle(activity: Activity?, fragment: Fragment, rows: List<ContentListRow>) {
        scope.launch(Dispatchers.Default) {
            mutex.withLock {
                // return@launch leaves withLock too, so the mutex is released.
                if (hasPermissionRequest(activity) || hasVisibleChannelNavigation(fragment)) return@launch
                recordImpressions(rows)
            }
        }
    }

    fun pauseOnBackground(activity: Activity?, rows: List<ContentListRow>) {
        scope.launch(Dispatchers.Default) {
            mutex.withLock {
                if (hasPermissionRequest(activity)) return@launch
                recordImpressions(rows)
            }
        }
    }

    /**
     * Main tracker: starts times for newly complete rows and, while the list moves, logs rows that
     * leave view.
     */
    fun scroll(shouldRecord: Boolean, fragment: Fragment, rows: List<ContentListRow>, recyclerView: RecyclerView?) {
        scope.launch(Dispatchers.Default) {
            mutex.withLock {
                if (!shouldRecord || hasVisibleChannelNavigation(fragment)) return@launch
                // Without a RecyclerView no edge views can be measured, so nothing is done.
                recyclerView ?: return@launch
                val currentContents = rows.toList()

                val (visibleFirst, visibleLast) = tabContentsView.findVisiblePositions()
                val (completeFirst, completeLast) = tabContentsView.findCompletelyVisiblePositions()

                // While a jump to the top is pending, events are ignored until position 0 is
                // completely visible.
                if (scrollToTopPending) {
                    if (completeFirst == 0) {
                        if (visibleFirst != -1 && scrollToTopTarget != -1) {
                            for (i in visibleFirst until scrollToTopTarget) {
                                displayStartTimes.remove(i)
                                // The start is removed first and 0 is passed as the time, so each
                                // row is logged with length 0, e.g. visibleFirst 0 and target 4
                                // log positions 0 to 3.
                                recordDisplayTime(currentContents, i, 0)
                            }
                        }
                        scrollToTopPending = false
                        scrollToTopTarget = -1
                        // Launches a new coroutine that waits for this lock to be released, then
                        // tracks the rows now at the top.
                        scroll(true, fragment, currentContents, recyclerView)
                    }
                    return@launch
                }

                // Skips when the layout reports nothing visible, when a Progress row is last
                // visible away from the top, or when only position 0 is visible and the saved
                // ranges match.
                if (visibleFirst == -1 || visibleLast == -1 ||
                    (completeFirst > 0 && currentContents.getOrNull(visibleLast)?.type == ContentListRow.Type.Progress) ||
                    (
                        previousFirstVisible == currentFirstVisible && previousLastVisible == currentLastVisible &&
                            visibleFirst == 0 && visibleLast == 0
                        )
                ) {
                    return@launch
                }

                val now = System.currentTimeMillis()
                if (completeFirst > 0 && currentContents.getOrNull(completeFirst)?.type == ContentListRow.Type.Progress) {
                    return@launch
                }

                // Remembers how far the top screen reaches; only a later scroll at the top
                // overwrites it.
                if (completeFirst == 0) {
                    scrollToTopAnchor = completeLast
                }

                // Existing starts are kept, so a row's time counts from when it first became
                // completely visible.
                if (completeFirst != -1 && completeLast != -1 && completeFirst <= completeLast) {
                    for (i in completeFirst..completeLast) {
                        if (displayStartTimes[i] == null) {
                            displayStartTimes[i] = now
                        }
                    }
                }

                // Edge rows and skipped rows are logged only while dragging or settling; an idle
                // list only gains start times.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    val rect = Rect()
                    // Any throwable from the layout manager is treated as no view for that
                    // position.
                    try {
                        recyclerView.layoutManager?.findViewByPosition(visibleFirst)
                    } catch (e: Throwable) {
                        null
                    }?.let { view ->
                        view.getGlobalVisibleRect(rect)
                        // A visible rect shorter than the view means the row is partly clipped, so
                        // its display ends now; it is logged only if it has a start, then removed
                        // so it is logged once.
                        if (view.height != rect.height() && displayStartTimes[visibleFirst] != null) {
                            recordDisplayTime(currentContents, visibleFirst, now)
                            displayStartTimes.remove(visibleFirst)
                        }
                    }
                    try {
                        recyclerView.layoutManager?.findViewByPosition(visibleLast)
                    } catch (e: Throwable) {
                        null
                    }?.let { view ->
                        view.getGlobalVisibleRect(rect)
                        if (view.height != rect.height() && displayStartTimes[visibleLast] != null) {
                            recordDisplayTime(currentContents, visibleLast, now)
                            displayStartTimes.remove(visibleLast)
                        }
                    }

                    // A forward jump of more than one row, e.g. first visible 3 then 7, logs
                    // positions 4 to 6, including ones without a start, which get length 0.
                    if (previousFirstVisible != -1 && previousFirstVisible - visibleFirst < -1) {
                        for (i in (previousFirstVisible + 1) until visibleFirst) {
                            recordDisplayTime(currentContents, i, now)
                            displayStartTimes.remove(i)
                        }
                    }

                    // A backward jump, e.g. last visible 10 then 6, logs positions 7 to 9.
                    if (previousLastVisible != -1 && previousLastVisible - visibleLast > 1) {
                        for (i in (visibleLast + 1) until previousLastVisible) {
                            recordDisplayTime(currentContents, i, now)
                            displayStartTimes.remove(i)
                        }
                    }
                }

                // Saved only on paths that reach here; early returns keep the older range.
                previousFirstVisible = visibleFirst
                previousLastVisible = visibleLast
            }
        }
    }

    /**
     * Does nothing until a scroll at the top has set the anchor. It logs completely visible rows
     * beyond the anchor, e.g. anchor 3 and complete range 2 to 5 log 4 and 5.
     */
    fun scrollToTop(rows: List<ContentListRow>) {
        scope.launch(Dispatchers.Default) {
            mutex.withLock {
                if (scrollToTopAnchor == -1) return@launch
                scrollToTopPending = true

                val (completeFirst, completeLast) = tabContentsView.findCompletelyVisiblePositions()
                if (completeFirst != -1 && completeLast != -1) {
                    val currentContents = rows.toList()
                    val now = System.currentTimeMillis()
                    for (i in completeFirst..completeLast) {
                        // Rows up to the anchor will be fully visible again at the top, so only
                        // rows beyond it are logged here. Their start times are removed.
                        if (i > scrollToTopAnchor) {
                            recordDisplayTime(currentContents, i, now)
                            displayStartTimes.remove(i)
                        }
                    }
                }

                // With no completely visible row, the target is first visible plus one; if that is
                // -1 the target is 0 and the later loop in scroll is empty.
                scrollToTopTarget = if (completeFirst == -1) {
                    tabContentsView.findVisiblePositions().first + 1
                } else {
                    completeFirst
                }
            }
        }
    }

    /**
     * The parameter shadows the property, so the assignment names this explicitly.
     */
    fun selectTabByChannel(v3ChannelId: String) {
        synchronized(this) {
            this.selectedChannel = v3ChannelId
        }
    }

    /**
     * isResumed is evaluated inside the lock when the coroutine runs, not when this method is
     * called.
     */
    fun navigateDeepLink(isResumed: () -> Boolean, rows: List<ContentListRow>) {
        scope.launch(Dispatchers.Default) {
            mutex.withLock {
                if (isResumed()) recordImpressions(rows)
            }
        }
    }
}
