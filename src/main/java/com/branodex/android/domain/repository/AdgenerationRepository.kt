/*
 * Declares ad fetching by fixed placement, either as an RxJava 1 Observable or as a suspend
 * article fetch that may yield null.
 */
package com.branodex.android.domain.repository

import com.branodex.android.domain.model.ArticleAd

import rx.Observable

interface AdgenerationRepository {
    fun fetchAds(placement: Placement): Observable<Any?>
    suspend fun fetchArticleAds(placement: Placement, id: Long): ArticleAd?

    enum class Placement(val id: String) {
        // Each placement holds a constant string id, read through id.
        Slide("43895"),
        SlideVideo("46514"),
        Topic("48541"),
        OneDayPopular("48540"),
        RelatedVideo("52125"),
        List("42282"),
        Debug("48635")
    }
}
