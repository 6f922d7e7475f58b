/*
 * Loads pages by token. loadNext pushes the current token into a subject, and observable() runs
 * the loader for each new token and stores the next token it returns. A null next token ends
 * paging until clear resets to the initial token.
 */
package com.branodex.android.util

import androidx.core.util.Pair
import rx.Observable
import rx.subjects.PublishSubject
import timber.log.Timber

/**
 * トークンを使ってページ単位で読み込むページャ
 */
class Pager<T : Any, I : Any>(
    private val initialToken: T?,
    private val loader: (T) -> Observable<Pair<List<I>, T?>>
) {
    /**
     * This sentinel is emitted by clear so that distinctUntilChanged lets the initial token
     * through again, and it is filtered out before loading.
     */
    private val emptyToken = Any()
    private var currentToken: Any? = initialToken
    private val pageSubject = PublishSubject.create<Any>().toSerialized()

    fun clear() {
        currentToken = initialToken
        pageSubject.onNext(emptyToken)
    }

    fun loadFirstPage() {
        // The identity check passes only before any page has stored a new token, or after clear.
        if (currentToken === initialToken) loadNext()
    }

    fun loadNext() {
        // A null token means the last page was reached.
        val token = currentToken ?: return
        TaskUtil.execute { pageSubject.onNext(token) }
    }

    fun observable(): Observable<List<I>> {
        // Subscribe before calling loadNext, because a PublishSubject does not replay tokens
        // emitted earlier.
        return pageSubject
            .distinctUntilChanged()
            .onBackpressureBuffer()
            .filter { it !== emptyToken }
            .flatMap { token ->
                Timber.d("Pager:loading:$token")
                @Suppress("UNCHECKED_CAST")
                loader.invoke(token as T)
            }.doOnNext {
                Timber.d("Pager:loaded:$currentToken")
                currentToken = it.second
            }.map {
                it.first
            }
    }
}
