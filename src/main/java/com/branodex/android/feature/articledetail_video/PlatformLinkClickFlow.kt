package com.branodex.android.feature.articledetail_video

import com.branodex.android.util.ShareUtil
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.flow

internal fun PlatformLinkClickFlow(
    getState: () -> ArticleVideoContract.State,
    presenter: ArticleVideoPresenter,
    platformLinkClick: ArticleVideoContract.Intent.OnPlatformLinkClick,
) = flow {
    val article = getState().article
    if (article == null) {
        return@flow
    }

    article.video?.let { video ->
        emit(
            ArticleVideoContract.Action.Event.LogClickArticleLink(
                presenter.articleId,
                video.platform,
                "original_article",
                article.url
            )
        )
    }

    val specificReferrerUrl = ShareUtil.getShareUrl(article.url, article.shareCode)
    if (specificReferrerUrl != null) {
        emit(
            NavigationActionFlow.NavigateToReferrerWebView(
                article.url,
                specificReferrerUrl,
                article.shareCode
            )
        )
    }
}
