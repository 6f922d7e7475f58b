/*
 * Maps a click on a cached content row to navigation and view actions in a cold flow, picking the
 * target from the row's content part and reading the current state through getState when
 * collected; nothing is emitted while the state has no article.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import android.net.Uri
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.entity.cachedarticle.contentpart.LinkPart
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.flow

class ClickItemFlow(
  private val getState: () -> ArticleNativeAdContract.State
) {
  @Suppress("UNCHECKED_CAST")
  operator fun invoke(click: ArticleNativeAdContract.Intent.OnClickItem) = flow {
    // Throws ClassCastException if the clicked item is not a CacheContentRow.
    val cacheContent = click.positionedItem.item as CacheContentRow
    val state = getState()
    // Checked before the part type, so even link clicks emit nothing without an article.
    val article = state.article ?: return@flow
    when (val part = cacheContent.contentPart) {
      is LinkPart -> emit(NavigationActionFlow.NavigateToExternalBrowser(part.url))
      is ImagePart -> {
        val originalUrl = part.originalUrl
        // Without an original URL the displayed src is previewed, and only when a cached article
        // is present.
        if (originalUrl == null) {
          val imageUrl = part.src
          getState().cachedArticle?.let {
            emit(ArticleNativeAdContract.Action.View.ShowImagePreview(it, imageUrl, getState().location))
          }
        } else {
          val imageUrl = originalUrl
          // Only the last path segment is tested, so a query string is ignored: a path ending in
          // /media/clip.mp4?t=3 yields clip.mp4 and opens the video player. The match is
          // case-sensitive, so CLIP.MP4 falls through to the static-image branch, which navigates
          // and then logs the click.
          val path = Uri.parse(imageUrl).lastPathSegment
          when {
            path?.endsWith(".mp4") == true ->
              // When part is mp4 video
              emit(NavigationActionFlow.NavigateToExternalVideoPlayer(imageUrl))
            path?.endsWith(".gif") == true ->
              // When part is gif image
              getState().cachedArticle?.let { cachedArticle ->
                emit(
                  ArticleNativeAdContract.Action.View.ShowImagePreview(
                    url = imageUrl,
                    cachedArticle = cachedArticle,
                    location = getState().location
                  )
                )
              }
            else -> {
              // When part is static image
              emit(
                NavigationActionFlow.NavigateToReferrerWebView(
                  url = imageUrl,
                  referrerUrl = article.url,
                  referrerShareCode = article.shareCode
                )
              )
              // log
              emit(
                ArticleNativeAdContract.Action.Event.LogClickArticleLink(
                  articleId = article.id,
                  linkString = part.title,
                  linkType = null,
                  linkUrl = imageUrl
                )
              )
            }
          }
        }
      }
      else -> {
        // Rows with any other part type only preview their header image; no header image means no
        // action.
        val headerImage = cacheContent.headerImage ?: return@flow
        getState().cachedArticle?.let {
          emit(
            ArticleNativeAdContract.Action.View.ShowImagePreview(it, headerImage.src, getState().location)
          )
        }
      }
    }
  }
}
