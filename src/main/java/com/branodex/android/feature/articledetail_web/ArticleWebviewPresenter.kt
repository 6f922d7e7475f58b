/*
 * Shows one article in a web view and handles its like button and link clicks. setup stores the
 * two views and the article, then applies the saved font zoom. It loads the article URL once the
 * user id arrives, and sets the footer like button from the cached like state. Like clicks update
 * that cache, log a feedback event and redraw the button with an adjusted count. onPageChange
 * decides which URLs the web view keeps and which go to the navigator. Call setup first, because
 * every other member reads the lateinit fields, and so does the lazy location.
 */
package com.branodex.android.feature.articledetail_web

import android.net.Uri
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.switch_
import com.branodex.android.feature.articledetail.ArticleDetailView
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.android.util.ShareUtil
import com.branodex.client.schema.log.ClickArticleFeedback
import dagger.Lazy
import javax.inject.Inject

class ArticleWebviewPresenter @Inject constructor(
    val navigator: ActivityScopedNavigator,
    val preferenceRepository: PreferenceRepository,
    val kinesisRepository: Lazy<KinesisRepository>,
    val credentialRepository: CredentialRepository
) : BasePresenter() {

    lateinit var viewView: AricleWebviewView
    lateinit var articleDetailView: ArticleDetailView
    lateinit var article: Article

    /**
     * The first read of location fixes it from the current article.id, so if article is reassigned
     * later, location does not follow.
     */
    private val locationProvider: Location by lazy { Location.Cache(article.id) }
    /**
     * Builds a new map on each call, holding one Referer header set to the article's share URL.
     */
    private fun buildRefererHeaders() = mutableMapOf<String, String>("Referer" to ShareUtil.getShareUrl(article.url, article.shareCode).orEmpty())

    override val location: Location
        get() = locationProvider

    fun setup(viewView: AricleWebviewView, articleDetailView: ArticleDetailView, article: Article) {
        this.article = article
        this.articleDetailView = articleDetailView
        this.viewView = viewView

        viewView.setFontZoom(preferenceRepository.fontZoom)

        // String.replace swaps every "[USER_ID]" in the URL for the loaded id. The page loads
        // asynchronously when the id is emitted, and the footer update below does not wait for it.
        credentialRepository.loadUserId().safeSubscribe {
            viewView.loadUrl(article.url.replace("[USER_ID]", it), buildRefererHeaders())
        }
        articleDetailView.updateFooterLikeBtn(preferenceRepository.isLikeArticle(article.id), article.likeCount, false)
    }

    /**
     * Repeats the URL load from setup without touching font zoom or the footer, so it depends on
     * setup having stored the article and the view.
     */
    fun loadInitialPage() {
        credentialRepository.loadUserId().safeSubscribe {
            viewView.loadUrl(article.url.replace("[USER_ID]", it), buildRefererHeaders())
        }
    }

    fun onLikeBtnClick(isLike: Boolean, withAnimation: Boolean) {
        preferenceRepository.setLikeArticleCache(article.id, isLike)

        if (isLike) {
            kinesisRepository.get().add(ClickArticleFeedback(location.convertToLogLocation(), article.id, ClickArticleFeedback.Type.Like))
        } else {
            kinesisRepository.get().add(ClickArticleFeedback(location.convertToLogLocation(), article.id, ClickArticleFeedback.Type.Unlike))
        }

        // A null likeCount counts as 0. The two candidates handed to switch_ are the count plus
        // one and the plain count, so a count of 10 gives 11 and 10.
        articleDetailView.updateFooterLikeBtn(isLike, isLike.switch_((article.likeCount ?: 0) + 1, article.likeCount ?: 0).toInt(), withAnimation)
    }

    /**
     * Returns true when the URL is handed off to a deep link or the external browser, and false
     * for http, https and data URLs.
     */
    fun onPageChange(url: String): Boolean {
        val uri = Uri.parse(url)

        if (!(uri.scheme == "http" || uri.scheme == "https" || uri.scheme == "data")) {
            return if (uri.scheme == "branodex") {
                navigator.navigateToDeepLink(url, location.value, location)
                true
            } else {
                navigator.navigateToExternalBrowser(url) {
                    if (uri.scheme == "market") {
                        viewView.loadUrl("http://play.google.com/store/apps/" + uri.host + "?" + uri.query, buildRefererHeaders())
                    }
                }
                true
            }
        }
        return false
    }
}
