/*
 * Declares adding and removing favorites by content type and string id, each as a Completable. It
 * has variants named for also showing a message, and an Observable of Boolean favorite updates.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.ContentList

import rx.Completable
import rx.Observable

interface FavoriteRepository {
    fun observeFavorites(): Observable<Boolean>
    fun putFavorite(type: ContentList.Content.Type, id: String): Completable
    fun removeFavorite(type: ContentList.Content.Type, id: String): Completable
    fun putFavoriteAndShowMessage(type: ContentList.Content.Type, id: String): Completable
    fun removeFavoriteAndShowMessage(type: ContentList.Content.Type, id: String): Completable
}
