/*
 * Builds a Facebook share event whose URL is the article URL with the presenter's click id added;
 * the flow ends empty when there is no article or it has no URL.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.util.AdvertisementUtil
import kotlinx.coroutines.flow.flow

class FacebookShareFlow(
  private val getState: () -> ArticleNativeAdContract.State,
  private val presenter: ArticleNativeAdPresenter
) {
  operator fun invoke(facebook: ArticleNativeAdContract.Intent.OnShareWithFacebook) = flow {
    val state = getState()
    val article = state.article ?: return@flow
    val articleUrl = article.url ?: return@flow
    // The id comes from the presenter, not from the article in state.
    val articleId = presenter.articleId
    val url = AdvertisementUtil.getUrlWithClickId(articleUrl, presenter.clickId)
    emit(
      ArticleNativeAdContract.Action.Event.ShareInFacebook(
        articleId = articleId,
        specialShareUrl = url
      )
    )
  }
}
