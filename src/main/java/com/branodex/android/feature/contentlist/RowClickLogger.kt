/*
 * Sends the click logs for one tapped content list row, and the row's type picks which log is
 * sent. Most branches first find the row's placement among the presenter's current rows. If no
 * placement is found, the branch returns without logging. Otherwise that placement and the row's
 * own data go to a logger, a repository or a presenter helper. When debug placement is enabled,
 * the placement debug view is shown with the given index, but only after a branch that did not
 * return early.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickAnnouncement
import com.branodex.client.schema.log.ClickCoupon
import com.branodex.client.schema.log.ClickImageCell

/**
 * Sends the click logs for a tapped row of the content list.
 */
internal class RowClickLogger(
    private val row: ContentListRow,
    private val presenter: LogsPresenter,
    private val index: Int
) {
    fun run() {
        // when takes the first branch that matches, so a row that matches several types is handled
        // by the earliest one. Moving the specific article branches below WithArticle would change
        // which log those rows get, if they also match WithArticle.
        when (row) {
            is ContentListRow.AnnouncementRow -> {
                // findContentIndex is called inside with(presenter), so the presenter supplies it.
                // A null index ends run here, which also skips the placement debug.
                val position = with(presenter) { row.findContentIndex(presenter.state.contentListRows) }
                    ?: return
                val announcement = row.announcement
                // The click is recorded in the announcement repository first, and then a
                // ClickAnnouncement log is queued with the same id.
                presenter.announcementRepository.onClick(announcement.id)
                presenter.kinesisRepository.add(
                    ClickAnnouncement(
                        location = presenter.logLocation,
                        announcementId = announcement.id,
                        placement = position
                    )
                )
            }
            is ContentListRow.ArticleHeadlineRow -> {
                val position = with(presenter) { row.findContentIndex(presenter.state.contentListRows) }
                    ?: return
                val article = row.article
                // isWithAIComment is sent as true or null, never as false, and isTwoLines comes
                // from calling the row's optional function, so it is null when there is none.
                presenter.branodexListLogger.sendClickLog(
                    article = article,
                    location = presenter.location,
                    placement = position,
                    layoutType = article.layoutType,
                    isTwoLines = row.isTwoLines?.invoke(),
                    isWithAIComment = if (row.isWithAiArticle) true else null,
                    revisionId = article.revisionId
                )
                presenter.firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
            }
            is ContentListRow.ArticleMultiColumnRow -> {
                // The placement here is counted over a filtered list. Weather, ad stub, coupon
                // title and header title rows are dropped first, and then the index of the
                // multi-column row whose rowId matches multiColumnRowId is taken. For example,
                // rows [HeaderTitle, MultiColumn A, AdStub, MultiColumn B] filter to [A, B], so a
                // tap on a column of B gives placement 1.
                val position = presenter.state.contentListRows
                    .filterNot {
                        it is ContentListRow.WithWeather ||
                            it is ContentListRow.WithAdStub ||
                            it is ContentListRow.CouponTitleCellRow ||
                            it is ContentListRow.HeaderTitleRow
                    }
                    .indexOfFirstOrNull {
                        it is ContentListRow.MultiColumnRow &&
                            row.multiColumnRowId == it.rowId
                    }
                    ?: return
                presenter.branodexListLogger.sendClickLog(
                    article = row.article,
                    location = presenter.location,
                    placement = position,
                    layoutType = row.layoutType,
                    column = row.column
                )
                presenter.firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
            }
            is ContentListRow.ArticleVideoRow -> {
                val state = presenter.state
                val position = with(presenter) { row.findContentIndex(state.contentListRows) }
                    ?: return
                val article = row.article
                // Only ArticleVideoFeedV2Mp4 rows send a starting article. With a parent, the
                // parent id is sent with its count from state, which is null if no count is
                // stored. Without a parent, the article's own id is sent with 0. Every other type
                // sends both values as null.
                val (id, continuousPlayCount) = when (row.type) {
                    ContentListRow.Type.ArticleVideoFeedV2Mp4 -> {
                        if (row.parentVideoArticleId != null) {
                            row.parentVideoArticleId to state.videoContinuousPlayCounts[row.parentVideoArticleId]
                        } else {
                            article.id to 0
                        }
                    }
                    else -> null to null
                }

                // Unlike the other article branches, this one sends no Firebase ArticleClick
                // event.
                presenter.branodexListLogger.sendClickLog(
                    article = article,
                    location = presenter.location,
                    placement = position,
                    initialArticleId = id,
                    continuousPlayCount = continuousPlayCount
                )
            }
            is ContentListRow.WithArticle -> {
                val position = with(presenter) { row.findContentIndex(presenter.state.contentListRows) }
                    ?: return
                val article = row.article
                // Both large image row types report the layout type large_image instead of the
                // article's own layoutType.
                val type = if (row is ContentListRow.ArticleLargeImageRow ||
                    row is ContentListRow.ArticleLargeImageWithAiCommentRow
                ) {
                    "large_image"
                } else {
                    article.layoutType
                }
                // Like the headline branch, this sends true for AI-comment rows and null
                // otherwise, never false.
                val isWithAiArticle = when (row) {
                    is ContentListRow.WithAiArticle -> true
                    else -> null
                }
                presenter.branodexListLogger.sendClickLog(
                    article = article,
                    location = presenter.location,
                    placement = position,
                    layoutType = type,
                    isWithAIComment = isWithAiArticle
                )
                presenter.firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
            }
            is ContentListRow.WithWeather -> {
                // A row without weather news or without a place name sends no log, and the log
                // uses the fixed WeeklyWeather location rather than the row's placement.
                val placeName = row.weatherNews?.placeName ?: return
                presenter.clickWeather(placeName, StaticLocation.WeeklyWeather)
            }
            is ContentListRow.WithImageCell -> {
                val position = with(presenter) { row.findContentIndex(presenter.state.contentListRows) }
                    ?: return
                presenter.kinesisRepository.add(
                    ClickImageCell(
                        location = presenter.logLocation,
                        imageCellId = row.imageCell.id,
                        placement = position
                    )
                )
            }
            is ContentListRow.WithContent -> {
                val position = with(presenter) { row.findContentIndex(presenter.state.contentListRows) }
                    ?: return
                val content = row.content
                presenter.logClickContentCell(
                    contentCellId = content.id,
                    placement = position,
                    type = content.type,
                    layoutType = content.layoutType
                )
            }
            is ContentListRow.WebView -> {
                val position = with(presenter) { row.findContentIndex(presenter.state.contentListRows) }
                    ?: return
                presenter.logClickContentCell(
                    contentCellId = row.cellId,
                    placement = position,
                    type = row.contentType,
                    layoutType = row.contentLayoutType
                )
            }
            is ContentListRow.CouponRow -> {
                val position = with(presenter) { row.findContentIndex(presenter.state.contentListRows) }
                    ?: return
                val coupon = row.coupon
                presenter.kinesisRepository.add(
                    ClickCoupon(
                        location = presenter.logLocation,
                        couponId = coupon.id,
                        placement = position,
                        logicType = coupon.logicType
                    )
                )
            }
            is ContentListRow.WithAdStub -> {
                // shouldLarge is read only from an AdStubRow, and every other ad stub row passes
                // false. A null param skips the click log.
                val param = with(presenter) {
                    row.adStub.toAdvertisementLogParam(
                        (row as? ContentListRow.AdStubRow)?.shouldLarge == true
                    )
                } ?: return
                presenter.adRepository.sendClickLog(row.adStub, param)
            }
            else -> Unit
        }
        
        // Rows that match no branch also reach this check, because the else branch does nothing
        // and does not return.
        if (presenter.debugPlacementEnabled) {
            presenter.showPlacementDebug(row, index)
        }
    }
}
