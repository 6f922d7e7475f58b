/*
 * Serves search suggestions and saved history for a query, records and clears history, and pages
 * article results by sinceId and num through Observables.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Search

import kotlin.Unit

import rx.Observable

interface SearchRepository {
    fun suggestions(query: String): Observable<List<String>>
    fun histories(query: String): Observable<List<String>>
    fun addHistory(query: String)
    fun clearHistory(): Observable<Unit>
    fun articles(query: String, sinceId: String?, num: Int): Observable<Search.PageResponse>
}
