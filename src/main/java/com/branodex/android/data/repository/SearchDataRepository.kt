/*
 * Serves article search and query suggestions from the remote search API, using the stored auth
 * token as the request header. It also keeps a search history list in memory, which is read once
 * from preferences as a JSON array and written back on a background executor. The history read,
 * clear and add methods all lock on this repository instance, so list changes and saves do not
 * overlap.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.branodex.android.data.net.serviceapi.v2.SearchApi
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.SearchRepository
import com.branodex.android.entity.Search
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.util.LightSchedulers
import com.branodex.android.util.PrefUtil
import dagger.Lazy
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import rx.Observable
import timber.log.Timber

class SearchDataRepository @Inject constructor(
    val context: Context,
    val credentialRepository: CredentialRepository,
    val searchApi: Lazy<SearchApi>,
    val articleRepository: ArticleRepository
) : SearchRepository {

    /**
     * Decoded on first access. If the preference is missing or fails to parse (the error is
     * logged), the result is an empty mutable list, so callers can always add to it or remove from
     * it.
     */
    val histories by lazy {
        val json = PrefUtil.getString(context, SEARCH_HISTORIES, "[]") ?: "[]"
        try {
            Json {
                encodeDefaults = true
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                allowSpecialFloatingPointValues = true
            }.decodeFromString<MutableList<String>>(json)
        } catch (e: Exception) {
            Timber.e(e, e.message)
            null
        } ?: mutableListOf()
    }

    override fun articles(query: String, type: String?, page: Int): Observable<Search.PageResponse> {
        return credentialRepository
            .loadAuthToken()
            .subscribeOnIoThread()
            .flatMap { header ->
                searchApi.get().getArticles(header, query, page, type)
            }.doOnNext {
                // doOnNext runs before subscribers receive the page, so its articles are already
                // cached when the page arrives.
                articleRepository.setCache(it.articles)
            }.doOnError {
                Timber.e(it, it.message)
            }
    }

    override fun suggestions(query: String): Observable<List<String>> {
        return when (query.isEmpty()) {
            // An empty query returns an empty list at once, without loading the token or calling
            // the API.
            true -> Observable.just(emptyList())
            else -> {
                credentialRepository
                    .loadAuthToken()
                    .subscribeOnIoThread()
                    .flatMap { header ->
                        searchApi.get().getSuggestions(header, query)
                    }.map {
                        it.words
                    }.doOnError {
                        Timber.e(it, it.message)
                    }
            }
        }
    }

    override fun histories(query: String): Observable<List<String>> {
        return Observable.fromCallable {
            // This uses the same lock as the @Synchronized methods, so a read never sees the list
            // while it is half-changed.
            synchronized(this) {
                when (query.isEmpty()) {
                    // An empty query returns a copy of the whole list; otherwise the match is
                    // a case-sensitive substring test.
                    true -> histories.toList()
                    else -> histories.filter { it.contains(query) }
                }
            }
        }.subscribeOnIoThread()
    }

    override fun clearHistory(): Observable<Unit> {
        return Observable.fromCallable {
            synchronized(this) {
                // Both the in-memory list and the stored value are reset, so the history stays
                // empty after a restart.
                histories.clear()
                PrefUtil.setString(context, SEARCH_HISTORIES, "[]")
            }
            Unit
        }.subscribeOnIoThread()
    }

    @Synchronized
    override fun addHistory(query: String) {
        // An existing entry moves to the front instead of appearing twice. For example, [b, a]
        // plus "a" gives [a, b].
        if (histories.contains(query)) {
            histories.remove(query)
        }
        histories.add(0, query)
        // The save runs on another thread and takes the lock again, so it writes whatever the list
        // holds at that moment.
        LightSchedulers.executor().execute {
            saveHistories()
        }
    }

    // Only the latest 100 queries are persisted.
    @Synchronized
    private fun saveHistories() {
        // Because addHistory inserts at index 0, the first 100 entries are the newest. The
        // in-memory list itself is not trimmed.
        val recent = histories.take(100)
        val json = Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
            allowSpecialFloatingPointValues = true
            allowStructuredMapKeys = true
        }
        val serialized = try {
            json.encodeToString(recent)
        } catch (e: Exception) {
            Timber.e(e)
            // If encoding fails, the error is logged and rethrown inside the executor task, so the
            // stored value stays unchanged.
            throw e
        }
        PrefUtil.setString(context, SEARCH_HISTORIES, serialized)
    }

    companion object {
        private const val SEARCH_HISTORIES = "search_histories"
    }
}
