package com.branodex.android.feature.contentlist

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.extension.camelToSnakeCase
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.log.BranodexListLogger
import com.branodex.client.schema.log.ClickAnnouncement
import com.branodex.client.schema.log.ClickContentCell
import com.branodex.client.schema.log.ClickCoupon
import com.branodex.client.schema.log.ClickImageCell
import com.branodex.client.schema.log.ImpArticle
import com.branodex.client.schema.log.ImpContentCell
import com.branodex.client.schema.log.ImpCoupon
import com.branodex.client.schema.log.ImpImageCell
import com.branodex.client.schema.log.ViewAnnouncement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive
import rx.Observable
import timber.log.Timber

/**
 * Presenter for one content tab: turns state updates into list diffs for the view and sends click
 * and impression logs for each row type.
 */
class TabContentsPresenter(
    private val announcementRepository: AnnouncementRepository,
    val kinesisRepository: KinesisRepository,
    private val branodexListLogger: BranodexListLogger,
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    private val json: Json
) : FluxPresenter(), ContentListCallback, FullImpressionManager {
    lateinit var view: TabContentsContract.View

    /**
     * Branches are tried in order, so a row matching several row types is logged only by the first
     * matching branch. The headline and multi-column article branches sit above WithArticle so
     * that they win when both match.
     */
    private fun logClick(contentRow: ContentListRow, placement: Int) {
        when (contentRow) {
            is ContentListRow.AnnouncementRow -> {
                // Announcement clicks go to the announcement repository as well as to the Kinesis
                // log.
                announcementRepository.onClick(contentRow.announcement.id)
                kinesisRepository.add(
                    ClickAnnouncement(
                        location.convertToLogLocation(),
                        contentRow.announcement.id,
                        placement
                    )
                )
            }
            is ContentListRow.CouponRow -> {
                kinesisRepository.add(
                    ClickCoupon(
                        location.convertToLogLocation(),
                        contentRow.coupon.id,
                        placement,
                        contentRow.coupon.logicType
                    )
                )
            }
            is ContentListRow.ArticleHeadlineRow -> {
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
                branodexListLogger.sendClickLog(
                    article = contentRow.article,
                    location = location,
                    placement = placement,
                    layout = contentRow.article.layoutType,
                    revisionId = contentRow.article.revisionId
                )
            }
            is ContentListRow.WithImageCell -> {
                kinesisRepository.add(
                    ClickImageCell(
                        location.convertToLogLocation(),
                        contentRow.imageCell.id,
                        placement
                    )
                )
            }
            is ContentListRow.ArticleMultiColumnRow -> {
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
                branodexListLogger.sendClickLog(
                    article = contentRow.article,
                    location = location,
                    placement = placement,
                    layout = contentRow.layoutType,
                    headlineColumn = contentRow.column
                )
            }
            is ContentListRow.WithArticle -> {
                // A large-image row is always logged with the layout "large_image", whatever
                // layout type its article carries.
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
                branodexListLogger.sendClickLog(
                    article = contentRow.article,
                    location = location,
                    placement = placement,
                    layout = when (contentRow) {
                        is ContentListRow.ArticleLargeImageRow -> {
                            "large_image"
                        }
                        else -> contentRow.article.layoutType
                    }
                )
            }
            is ContentListRow.WithContent -> {
                // Encoding the enum through Json yields its serialized name, not the Kotlin
                // constant name. jsonPrimitive throws if the encoded value is not a primitive.
                val contentLayoutType =
                    json.encodeToJsonElement(contentRow.content.layoutType).jsonPrimitive.content
                val contentType =
                    json.encodeToJsonElement(contentRow.content.type).jsonPrimitive.content
                kinesisRepository.add(
                    ClickContentCell(
                        location.convertToLogLocation(),
                        contentRow.content.id,
                        placement,
                        contentType,
                        contentLayoutType
                    )
                )
            }
            is ContentListRow.WebView -> {
                // WebView rows derive their log names from the enum constant name instead,
                // converted to snake case.
                kinesisRepository.add(
                    ClickContentCell(
                        location.convertToLogLocation(),
                        contentRow.cellId,
                        placement,
                        contentRow.contentType.name.camelToSnakeCase(),
                        contentRow.contentLayoutType.name.camelToSnakeCase()
                    )
                )
            }
        }
    }

    /**
     * Mirrors logClick branch for branch, so a row type added to one usually needs adding to the
     * other.
     */
    private fun logImpression(contentRow: ContentListRow, placement: Int) {
        when (contentRow) {
            is ContentListRow.AnnouncementRow -> {
                announcementRepository.onImpression(contentRow.announcement.id)
                kinesisRepository.add(
                    ViewAnnouncement(
                        location.convertToLogLocation(),
                        contentRow.announcement.id,
                        placement
                    )
                )
            }
            is ContentListRow.CouponRow -> {
                kinesisRepository.add(
                    ImpCoupon(
                        location.convertToLogLocation(),
                        id = contentRow.coupon.id,
                        column = placement,
                        logicType = contentRow.coupon.logicType
                    )
                )
            }
            is ContentListRow.WithImageCell -> {
                kinesisRepository.add(
                    ImpImageCell(
                        location.convertToLogLocation(),
                        imageCellId = contentRow.imageCell.id,
                        column = placement
                    )
                )
            }
            is ContentListRow.MultiColumnRow -> {
                // Sends one Firebase event and one ImpArticle per article. Every article shares
                // the row placement as column and is told apart by articleColumn. An empty article
                // list logs nothing.
                contentRow.articleList.forEach {
                    firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)
                    kinesisRepository.add(
                        ImpArticle(
                            location.convertToLogLocation(),
                            id = it.article.id,
                            column = placement,
                            articleColumn = it.column,
                            logicType = it.article.logicType,
                            layoutType = it.layoutType,
                            isAutoStart = it.article.video?.autoStart
                        )
                    )
                }
            }
            is ContentListRow.WithArticle -> {
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)
                kinesisRepository.add(
                    ImpArticle(
                        location.convertToLogLocation(),
                        id = contentRow.article.id,
                        column = placement,
                        logicType = contentRow.article.logicType,
                        layoutType = when (contentRow) {
                            is ContentListRow.ArticleLargeImageRow -> {
                                "large_image"
                            }
                            else -> contentRow.article.layoutType
                        },
                        isAutoStart = contentRow.article.video?.autoStart
                    )
                )
            }
            is ContentListRow.WithContent -> {
                val contentLayoutType =
                    json.encodeToJsonElement(contentRow.content.layoutType).jsonPrimitive.content
                val contentType =
                    json.encodeToJsonElement(contentRow.content.type).jsonPrimitive.content
                kinesisRepository.add(
                    ImpContentCell(
                        location.convertToLogLocation(),
                        contentRow.content.id,
                        placement,
                        contentType,
                        contentLayoutType
                    )
                )
            }
            is ContentListRow.WebView -> {
                kinesisRepository.add(
                    ImpContentCell(
                        location.convertToLogLocation(),
                        contentRow.cellId,
                        placement,
                        contentRow.contentType.name.camelToSnakeCase(),
                        contentRow.contentLayoutType.name.camelToSnakeCase()
                    )
                )
            }
        }
    }

    /**
     * Two independent subscriptions on the same state stream: list diffs for the view, and header
     * video ad refresh requests.
     */
    private fun bindState(state: Observable<TabContentsContract.State>) {
        // State updates that leave the rows equal produce no diff and no setItems call.
        state.distinctUntilChanged<List<ContentListRow>> { it.rows }
            .pairWithPrevious()
            .map(StatePairToDiff)
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe({ (initialState, result) ->
                view.setItems(
                    initialState.rows,
                    result,
                    initialState.firstVisibleIndex != -1 || initialState.lastVisibleIndex != -1
                )
            }, {
                // An error ends this subscription, so the list stops updating after it. Only the
                // message is logged.
                Timber.e(it.localizedMessage)
            })

        // Requests a header video ad refresh whenever the filtered row pair passes
        state.map(StateToRows)
            .distinctUntilChanged()
            .pairWithPrevious()
            .map(HeaderVideoAdRowPairFinder)
            .filter(RowPairTransitionCheck)
            .autoUnsubscribe()
            .safeSubscribe {
                processIntent(TabContentsContract.Intent.HeaderVideoAdIntent.Refresh)
            }
    }

    private fun onAcceptedLocationPermissionChange() {
        processIntent(TabContentsContract.Intent.OnAcceptLocationPermissionChange)
    }

    private fun onRefusedLocationPermissionChange() {
        processIntent(TabContentsContract.Intent.OnRefuseLocationPermissionChange)
    }

    companion object {
        private val StatePairToDiff = { statePair: Pair<TabContentsContract.State, TabContentsContract.State> ->
            val oldRows = statePair.first.rows
            val newRows = statePair.second.rows
            statePair.first to DiffUtil.calculateDiff(
                object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = oldRows.size

                    override fun getNewListSize(): Int = newRows.size

                    // Both callbacks compare with equals. An edited row therefore counts as a
                    // different item and is dispatched as a removal plus an insertion rather than
                    // a change.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldRows[oldItemPosition] == newRows[newItemPosition]

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldRows[oldItemPosition] == newRows[newItemPosition]
                }
            )
        }

        private val StateToRows = { state: TabContentsContract.State -> state.rows }

        /**
         * Finds the first VIDEO_AD_HEADER_WRAP row and the first VIDEO_AD_HEADER row. Either side
         * is null when no row has that type.
         */
        private val HeaderVideoAdRowPairFinder =
            { rows: Pair<List<ContentListRow>, List<ContentListRow>> ->
                rows.second.firstOrNull { it.type == ContentListItemLayoutType.VIDEO_AD_HEADER_WRAP } to
                        rows.second.firstOrNull { it.type == ContentListItemLayoutType.VIDEO_AD_HEADER } }

        /**
         * Passes only when both rows were found with the expected classes and the wrap row has no
         * backupStaticRow. For example, a wrap row with a backup static row never triggers a
         * refresh.
         */
        private val RowPairTransitionCheck =
            { rows: Pair<ContentListRow?, ContentListRow?> ->
                rows.first is ContentListRow.VideoAdHeaderRowWrap && rows.second is ContentListRow.VideoAdHeaderRow && (rows.first as ContentListRow.VideoAdHeaderRowWrap).backupStaticRow == null }
    }
}
