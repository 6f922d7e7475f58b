package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.feature.articledetail_cache.view.article_native_ad.ArticleNativeAdContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_native_ad.ArticleNativeAdContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_native_ad.ArticleNativeAdContract.State
import com.branodex.android.util.AdvertisementUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ArticleNativeAdPresenter {

    private class ShareWithTwitterLambda(
        private val getState: () -> State,
        private val presenter: ArticleNativeAdPresenter
    ) {
        /**
         * The flow is cold, so state is read on collection, not on invoke. It completes without
         * emitting if there is no article or the article has no url.
         */
        suspend operator fun invoke(twitter: Intent.OnShareWithTwitter): Flow<Any> = flow {
            val article = getState().article ?: return@flow
            article.url?.let {
                val updatedUrl = AdvertisementUtil.getUrlWithClickId(
                    it, presenter.clickId)
                emit(Action.Event.ShareInTwitter(presenter.articleId, updatedUrl))
            }

        }
    }



}
