package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.client.schema.log.ImpImageCell

/**
 * Sends the impression logs for a row of the content list that came into view.
 */
internal class ImpressContentRowLogger(
    private val row: ContentListRow,
    private val presenter: LogsPresenter,
    private val index: Int
) {
    /**
     * As in RowClickLogger, the first matching branch logs the row, so specific row classes come
     * before the broader With* types.
     */
    fun run() = with(presenter) {
        when (row) {
            is ContentListRow.AnnouncementRow -> {
                announcementRepository.onImpression(row.announcement.id)
            }
            is ContentListRow.ArticleHeadlineRow -> {
                val position = row.findContentIndex(state.contentListRows) ?: return
                row.logImpArticle(
                    article = row.article,
                    placement = position,
                    isTwoLines = row.isTwoLines?.invoke(),
                    isWithAIComment = if (row.isWithAiArticle) true else null
                )
            }
            is ContentListRow.ArticleMultiColumnRow -> {
                val position = row.findContentIndex(state.contentListRows) ?: return
                row.logImpArticle(
                    article = row.article,
                    placement = position,
                    column = row.column,
                    layoutType = row.layoutType
                )
            }
            is ContentListRow.ArticleVideoRow -> {
                val position = row.findContentIndex(state.contentListRows) ?: return
                row.logImpArticle(
                    article = row.article,
                    placement = position,
                    autoStart = row.article.video?.autoStart
                )
            }
            is ContentListRow.WithArticle -> {
                val position = row.findContentIndex(state.contentListRows) ?: return
                // Large image rows are logged as "large_image", as their clicks are.
                val layoutType = if (row is ContentListRow.ArticleLargeImageRow ||
                    row is ContentListRow.ArticleLargeImageWithAiCommentRow
                ) {
                    "large_image"
                } else {
                    row.article.layoutType
                }
                row.logImpArticle(
                    article = row.article,
                    placement = position,
                    layoutType = layoutType,
                    isWithAIComment = if (row is ContentListRow.WithAiArticle) true else null
                )
            }
            is ContentListRow.WithImageCell -> {
                val position = row.findContentIndex(state.contentListRows) ?: return
                kinesisRepository.add(
                    ImpImageCell(
                        location = logLocation,
                        imageCellId = row.imageCell.id,
                        placement = position
                    )
                )
            }
            is ContentListRow.WithContent -> {
                val position = row.findContentIndex(state.contentListRows) ?: return
                logImpContentCell(
                    contentCellId = row.content.id,
                    placement = position,
                    type = row.content.type,
                    layoutType = row.content.layoutType
                )
            }
            is ContentListRow.WebView -> {
                val position = row.findContentIndex(state.contentListRows) ?: return
                logImpContentCell(
                    contentCellId = row.cellId,
                    placement = position,
                    type = row.contentType,
                    layoutType = row.contentLayoutType
                )
            }
            is ContentListRow.WithAdStub -> {
                // Ad rows report their impression to the ads repository, framed by the tab.
                val param = row.adStub.toAdvertisementLogParam(
                    (row as? ContentListRow.AdStubRow)?.shouldLarge == true
                ) ?: return
                adRepository.sendImpLog(row.adStub, param, v3ChannelId)
            }
            else -> Unit
        }
        if (debugPlacementEnabled) {
            showPlacementDebug(row, index)
        }
    }
}
