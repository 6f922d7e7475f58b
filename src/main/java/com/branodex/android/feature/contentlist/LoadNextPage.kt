/*
 * Loads the next page of a channel's content list when the user scrolls near the end, and merges
 * it into the presenter's rows. Before fetching, it checks four things in order: the canLoadMore
 * flag, the paging flag, the scroll position and the next-page token. It then flips the last
 * progress row and pushes that state. A failed fetch is caught; it may toast an error, and it
 * restores the progress row through ErrorStateSetter. A successful page is filtered against
 * article ids already shown, deduplicated by row id, passed to placeAds and adjusted for images
 * and mute, then stored through NextPageUpdater with a new trailing progress row.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.isCouponBottomTab
import com.branodex.android.entity.isCouponTab
import com.branodex.android.entity.isTopicTab
import com.branodex.android.entity.isVideoTab
import com.branodex.android.extension.ScaleType
import com.branodex.android.feature.contentlist.model.ContentListRow

suspend fun LoadNextPage(
    canLoadMore: Boolean, 
    presenter: ContentsPresenter, 
    firstVisibleItemPosition: Int
) {
    if (!canLoadMore) return

    val initialState = presenter.state
    // While state says a page is already being fetched, this returns so a second request is not
    // started.
    if (initialState.paging) return

    // Create a new list so that we can modify contentListRows
    var contentListRows = initialState.contentListRows.toMutableList()
    // Loads only when the first visible row is within the last five rows. With 30 rows, position
    // 24 returns because 24 < 25, and position 25 proceeds.
    if (firstVisibleItemPosition < contentListRows.size - 5) return

    // A null token means there is no further page to fetch.
    val nextPageToken = initialState.nextPageToken ?: return
    
    // The last progress row is swapped for one whose first argument is true. The same index is set
    // back to false on failure and removed on success.
    val progressRowIndex = contentListRows.indexOfLast { it is ContentListRow.ProgressRow }
    if (progressRowIndex != -1) {
        contentListRows.set(
            progressRowIndex, 
            ContentListRow.ProgressRow(true, ContentListRow.ProgressRow.ProgressType.Header)
        )
    }

    // The changed progress row is pushed before the fetch, so it is visible while the request
    // runs.
    presenter.updateState(ListReplacer(presenter, contentListRows))

    // State is read again after updateState. Mute, ad stubs and the error-shown flag are taken
    // from this later state.
    val loadedState = presenter.state
    // runCatching turns any exception from either call into a failure result. Coupon bottom tabs
    // use the coupon endpoint, and every other tab uses the channel endpoint.
    val resultContentList = runCatching {
        if (presenter.v3ChannelId.isCouponBottomTab()) {
            presenter.channelContentsUseCase.getCouponContents(nextPageToken)
        } else {
            presenter.channelContentsUseCase.getChannelContents(presenter.v3ChannelId, nextPageToken)
        }
    }

    if (resultContentList.isFailure) {
        // Shows the toast only if a paging error has not already been shown.
        if (!loadedState.pagingErrorShown) {
            presenter.launchMain(ErrorToastShower(presenter))
        }

        if (progressRowIndex != -1) {
            contentListRows.set(
                progressRowIndex, 
                ContentListRow.ProgressRow(false, ContentListRow.ProgressRow.ProgressType.Header)
            )
        }
        presenter.updateState(ErrorStateSetter(presenter, contentListRows))
    } else {
        val newList = resultContentList.getOrThrow()
        // The progress row is removed here because a new one is appended after the new rows.
        contentListRows = contentListRows.toMutableList() // Create new list so that we can modify contentListRows
        if (progressRowIndex != -1) {
            contentListRows.removeAt(progressRowIndex)
        }

        val couponTab = presenter.v3ChannelId.isCouponTab() || presenter.v3ChannelId.isCouponBottomTab()
        val videoTab = presenter.v3ChannelId.isVideoTab()
        
        val newContentListRows = newList.items.mapNotNull {
            ContentListRow.fromContent(
                content = it,
                isVideoTab = videoTab,
                isHeader = false,
                isCoupon = couponTab,
                isTopic = presenter.v3ChannelId.isTopicTab()
            )
        }

        // Collects the ids already on screen, both from single-article rows and from every article
        // in multi-column rows.
        val existingIds = contentListRows.mapNotNull { (it as? ContentListRow.WithArticle)?.article?.id } + 
                          contentListRows.mapNotNull { (it as? ContentListRow.MultiColumnRow)?.articleIds }.flatten()

        // Drops or reshapes new rows whose articles are already shown. A multi-column row keeps
        // only its unseen articles. If the count of unseen articles matches a column type's
        // spanCount, the row is retyped to that type. If one article is left, the row becomes a
        // single video or article row. Any other count, zero included, drops the row.
        val uniqueNewRows = newContentListRows.mapNotNull { row ->
            when (row) {
                is ContentListRow.MultiColumnRow -> {
                    val uniqueArticles = row.articleList.filter { article: ContentListRow.ArticleMultiColumnRow -> article.article.id !in existingIds }
                    when (uniqueArticles.size) {
                        ContentListRow.MultiColumnRow.ColumnType.TwoColumn.spanCount -> row.copy(
                            articleList = uniqueArticles,
                            multiColumnType = ContentListRow.MultiColumnRow.ColumnType.TwoColumn
                        )
                        ContentListRow.MultiColumnRow.ColumnType.ThreeColumn.spanCount -> row.copy(
                            articleList = uniqueArticles,
                            multiColumnType = ContentListRow.MultiColumnRow.ColumnType.ThreeColumn
                        )
                        1 -> {
                            val article = uniqueArticles.first().article
                            val video = article.video
                            // Outside the video tab, the rate is fixed at 0.5625. Inside it, the
                            // rate is height / width capped at 1: a video 1080 high and 1920 wide
                            // gives 0.5625, and one 1920 high and 1080 wide gives 1.
                            if (video != null) {
                                ContentListRow.ArticleVideoRow(
                                    article = article,
                                    displayMode = false,
                                    shouldLoop = true,
                                    shouldPlay = null,
                                    onVideoAdImpression = null,
                                    displayRate = if (!videoTab) 0.5625f else minOf(1f, video.height.toFloat() / video.width),
                                    scaleType = if (!videoTab) ScaleType.FitCenter else ScaleType.CenterCrop
                                )
                            } else {
                                ContentListRow.ArticleRow(
                                    article = article
                                )
                            }
                        }
                        else -> null
                    }
                }
                is ContentListRow.WithArticle -> {
                    // This is checked after MultiColumnRow, so that branch wins for any row that
                    // matches both.
                    if (row.article.id !in existingIds) row else null
                }
                else -> row
            }
        }

        // Rows that are neither MultiColumnRow nor WithArticle pass through unchanged and are
        // appended here.
        var rowsToEmit = contentListRows + uniqueNewRows

        // Remove duplicates in a preserving order way
        val uniqueRowsSeen = mutableSetOf<Long>()
        // The set's add returns false for an id already seen, so only the first row with each id
        // is kept and order is preserved.
        rowsToEmit = rowsToEmit.mapNotNull { row ->
            if (uniqueRowsSeen.add(row.id)) {
                row
            } else {
                null
            }
        }.toMutableList()

        // Receives the mutable merged list together with the ad stubs from the state read after
        // the update.
        presenter.placeAds(rowsToEmit, loadedState.adStubs, false)
        
        rowsToEmit = rowsToEmit.map<ContentListRow, ContentListRow> { row ->
            when (row) {
                is ContentListRow.ArticleLargeImageRow -> {
                    // A large-image row with a null or empty image becomes a plain article row.
                    if (row.article.image.isNullOrEmpty()) ContentListRow.ArticleRow(row.article) else row
                }
                is ContentListRow.ArticleVideoRow -> row.copy(
                    isMute = loadedState.videoMuted
                )
                else -> row
            }
        }
        
        val finalRows = rowsToEmit.toMutableList<ContentListRow>()
        // A trailing progress row with false is appended so it sits after the new content for the
        // next load.
        finalRows.add(ContentListRow.ProgressRow(false, ContentListRow.ProgressRow.ProgressType.Header))
        presenter.updateState(NextPageUpdater(presenter, newList, finalRows))
    }
}
