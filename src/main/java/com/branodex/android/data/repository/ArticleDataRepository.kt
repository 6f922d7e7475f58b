/*
 * Keeps an in-memory map from article id to Article that serves as a first lookup before the
 * network, and turns the several kinds of ad item into Article objects stored in that same map. Ad
 * articles get ids built from the IdGenerator, negated, so callers can look them up later through
 * articleById. articleById and articleByShareCode check the map before fetching through the v2 API
 * after loading an auth token, and popular articles come from the v3 API on the IO dispatcher. The
 * map is a plain HashMap with no locking and lives as long as this repository.
 */
package com.branodex.android.data.repository

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.data.net.serviceapi.v2.ArticleApi
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.BranodexArticleAd
import com.branodex.android.extension.filterNotNull
import com.branodex.android.util.IdGenerator
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class ArticleDataRepository @Inject constructor(
    val credentialRepository: CredentialRepository,
    private val articleApiLazy: dagger.Lazy<ArticleApi>,
    private val articleV3ApiLazy: dagger.Lazy<com.branodex.android.data.net.serviceapi.v3.ArticleApi>
) :
    ArticleRepository {

    /**
     * Keyed by Article.id; a later article with the same id replaces the earlier one, and
     * clearCache empties it.
     */
    private val articleCache = HashMap<Long, Article>()
    private val idGenerator = IdGenerator()
    
    /**
     * Builds the id as (idGenerator.get() + 1) * -1, so a generator value of 5 gives -6 and 0
     * gives -1; the article is cached before it is returned, so later id lookups hit the map. The
     * other ad overloads follow the same pattern and differ only in where the fields are read
     * from.
     */
    override fun setAdvertisementFakeArticleCache(articleAd: BranodexArticleAd): Article {
        return Article(
            id = (idGenerator.get() + 1) * -1,
            title = articleAd.title,
            domain = articleAd.prSponsorText.orEmpty(),
            url = articleAd.url,
            shareCode = "",
            image = "",
            cacheUrl = articleAd.cacheUrl
        ).also { setCache(it) }
    }

    /**
     * Null is ignored.
     */
    override fun setCache(article: Article?) {
        if (article != null) {
            articleCache[article.id] = article
        }
    }

    override fun setCache(articles: List<Article>?) {
        articles?.forEach { setCache(it) }
    }

    override fun setAdvertisementFakeArticleCache(ad: BranodexAdsResponse.HeaderAd): Article {
        return Article(
            id = (idGenerator.get() + 1) * -1,
            title = ad.title,
            domain = ad.prSponsorText,
            url = ad.url,
            shareCode = "",
            image = "",
            cacheUrl = ad.cacheUrl
        ).also { setCache(it) }
    }

    override fun setAdvertisementFakeArticleCache(ad: BranodexAdsResponse.Ad): Article {
        return Article(
            id = (idGenerator.get() + 1) * -1,
            title = ad.title,
            domain = ad.prSponsorText,
            url = ad.url,
            shareCode = "",
            image = "",
            cacheUrl = ad.cacheUrl
        ).also { setCache(it) }
    }

    override fun setAdvertisementFakeArticleCache(ad: BranodexAdsResponse.CarouselAd): Article {
        return Article(
            id = (idGenerator.get() + 1) * -1,
            title = ad.title,
            domain = ad.prSponsorText,
            url = ad.url,
            shareCode = "",
            image = "",
            cacheUrl = ad.cacheUrl
        ).also { setCache(it) }
    }

    /**
     * The banner and article ad wrappers hold their fields in a nested ad object.
     */
    override fun setAdvertisementFakeArticleCache(ad: Ad.BranodexBannerAd): Article {
        return Article(
            id = (idGenerator.get() + 1) * -1,
            title = ad.ad.title,
            domain = ad.ad.prSponsorText,
            url = ad.ad.url,
            shareCode = "",
            image = "",
            cacheUrl = ad.ad.cacheUrl
        ).also { setCache(it) }
    }

    override fun setAdvertisementFakeArticleCache(ad: Ad.BranodexArticleAd): Article {
        return Article(
            id = (idGenerator.get() + 1) * -1,
            title = ad.ad.title,
            domain = ad.ad.prSponsorText,
            url = ad.ad.url,
            shareCode = "",
            image = "",
            cacheUrl = ad.ad.cacheUrl
        ).also { setCache(it) }
    }
    
    private fun logError(e: Throwable) {
        Timber.e(e, e.message)
    }

    /**
     * Linear scan over all cached values, returning the first match in HashMap iteration order.
     */
    private fun findCachedByShareCode(shareCode: String): Article? {
        return articleCache.values.firstOrNull {
            it.shareCode == shareCode
        }
    }

    /**
     * A cache hit returns immediately without the IO and main-thread schedulers or error logging.
     * On a miss, toSingle fails unless the API emits exactly one item. The success callback sits
     * after observeOn, so the fetched article is written to the map on the main thread.
     */
    override fun articleById(articleId: Long): Single<Article> {
        return articleCache[articleId]?.let {
            Single.just(it)
        } ?: credentialRepository.loadAuthToken()
            .flatMap {
                articleApi.get().getArticle(
                    authToken = it,
                    articleId = articleId
                )
            }
            .toSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { articleCache[articleId] = it }
            .doOnError { logError(it) }
    }

    /**
     * The remote result is not written to the cache here, unlike articleById.
     */
    override fun articleByShareCode(shareCode: String): Observable<Article> {
        val local = Observable.fromCallable { findCachedByShareCode(shareCode) }.filterNotNull()
        val remote: Observable<Article> = credentialRepository.loadAuthToken()
            .flatMap {
                articleApi.get().getArticle(
                    authToken = it,
                    shareCode = shareCode
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // concat subscribes to remote only if local completes empty, so a cache hit avoids any
        // network call; first() emits an error if neither source produces an article.
        return Observable.concat(local, remote).first()
    }

    override fun clearCache() {
        articleCache.clear()
    }

    /**
     * Switches to the IO dispatcher so callers can call it from the main thread.
     */
    override suspend fun getPopularArticles(category: String, cursor: String): List<Article> = withContext(Dispatchers.IO) {
        articleV3ApiLazy.get().getPopularArticles(category, cursor)
    }

    val articleApi: dagger.Lazy<ArticleApi> get() = articleApiLazy
}
