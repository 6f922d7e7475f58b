package com.branodex.android.data.repository

import android.content.Context
import android.util.LruCache
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.ImageRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * The cached (pre-rendered) form of articles: the JSON at an article's cache_url, read with the
 * shared OkHttp client (whose HTTP cache keeps it on disk) and kept in memory for the recently
 * read and prefetched articles.
 */
@Singleton
class CachedArticleDataRepository @Inject constructor(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val articleRepository: ArticleRepository,
    private val imageRepository: ImageRepository,
) : CachedArticleRepository {

    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    /** Parsed articles by cache URL. */
    private val memoryCache = LruCache<String, CachedArticle>(MEMORY_CACHE_SIZE)

    private val prefetchScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Throws when the article has no cache URL, the request fails or the reply is not a cached
     * article.
     */
    override suspend fun fetch(article: Article): CachedArticle = withContext(Dispatchers.IO) {
        val cacheUrl = article.cacheUrl
        require(!cacheUrl.isNullOrEmpty()) { "Article ${article.id} has no cache url" }
        memoryCache.get(cacheUrl) ?: download(cacheUrl).also { memoryCache.put(cacheUrl, it) }
    }

    /** Loads the article and its first image in the background; failures are only logged. */
    override fun prefetch(article: Article) {
        val cacheUrl = article.cacheUrl
        if (cacheUrl.isNullOrEmpty() || memoryCache.get(cacheUrl) != null) return
        prefetchScope.launch {
            runCatching { fetch(article) }
                .onSuccess { imageRepository.preload(cacheUrl) }
                .onFailure { Timber.w(it, "prefetch failed: %s", cacheUrl) }
        }
    }

    /** Looks the article up by id first, then prefetches it. */
    override fun prefetch(articleId: Long) {
        articleRepository.articleById(articleId)
            .subscribe({ prefetch(it) }, { Timber.w(it, "prefetch failed: article %d", articleId) })
    }

    private fun download(cacheUrl: String): CachedArticle {
        val request = Request.Builder().url(cacheUrl).build()
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $cacheUrl")
            val body = response.body?.string() ?: throw IOException("Empty body for $cacheUrl")
            return json.decodeFromString(CachedArticle.serializer(), body)
        }
    }

    private companion object {
        const val MEMORY_CACHE_SIZE = 20
    }
}
