package com.branodex.android.data.repository

import android.content.Context
import android.widget.Toast
import com.branodex.android.data.net.serviceapi.v3.FavoriteApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.entity.ContentList
import com.branodex.android.extension.observeOnMainThread
import kotlinx.serialization.SerialName
import rx.Completable
import rx.Observable
import rx.subjects.BehaviorSubject
import javax.inject.Inject

class FavoriteRepositoryImpl @Inject constructor(
    private val context: Context,
    private val favoriteApi: FavoriteApi,
    private val credentialRepository: CredentialRepository
) : FavoriteRepository {
    /**
     * Replays the last result to new observers: true after a put completes, false after a remove.
     * Nothing is emitted before either has completed.
     */
    override fun observeFavorites(): Observable<Boolean> = favoriteSubject

    override fun putFavorite(contentType: ContentList.Content.Type, contentId: String): Completable =
        credentialRepository
            .loadBearerJwtToken()
            .flatMap { bearerJwtToken ->
                // The API expects the @SerialName value of the enum constant
                val serialName = runCatching {
                    // Reflection looks up the enum constant's field. runCatching turns a missing
                    // field into null, as it does a missing annotation.
                    contentType.javaClass.getField(contentType.name).getAnnotation(SerialName::class.java)?.value ?: contentType.name
                }.getOrNull()
                // A null token or serial name throws here. The throw becomes the Completable's
                // error, so the subject is not updated.
                favoriteApi.putFavorite(bearerJwtToken!!, serialName!!, contentId)
            }
            .toCompletable()
            .doOnCompleted { favoriteSubject.onNext(true) }

    override fun putFavoriteAndShowMessage(contentType: ContentList.Content.Type, contentId: String): Completable =
        putFavorite(contentType, contentId)
            .toObservable<Unit>().cache().toCompletable()
            .apply {
                // apply returns the cached Completable unchanged. This subscription starts the one
                // run with the success or failure toast; the caller's subscription gets its result
                // replayed instead of sending the request again.
                observeOnMainThread()
                    .subscribe(
                        { Toast.makeText(context, "クリップしました", Toast.LENGTH_SHORT).show() },
                        { error -> Toast.makeText(context, "クリップに失敗しました", Toast.LENGTH_SHORT).show() }
                    )
            }

    override fun removeFavorite(contentType: ContentList.Content.Type, contentId: String): Completable =
        credentialRepository
            .loadBearerJwtToken()
            .flatMap { bearerJwtToken ->
                // The API expects the @SerialName value of the enum constant
                val serialName = runCatching {
                    contentType.javaClass.getField(contentType.name).getAnnotation(SerialName::class.java)?.value ?: contentType.name
                }.getOrNull()
                favoriteApi.removeFavorite(bearerJwtToken!!, serialName!!, contentId)
            }
            .toCompletable()
            .doOnCompleted { favoriteSubject.onNext(false) }

    override fun removeFavoriteAndShowMessage(contentType: ContentList.Content.Type, contentId: String): Completable =
        removeFavorite(contentType, contentId)
            .toObservable<Unit>().cache().toCompletable()
            .apply {
                // Same as the put variant: the caller gets removeFavorite's result replayed, and
                // this subscription alone runs the request and drives the toast.
                observeOnMainThread()
                    .subscribe(
                        { Toast.makeText(context, "クリップを外しました", Toast.LENGTH_SHORT).show() },
                        { error -> Toast.makeText(context, "クリップを外すのに失敗しました", Toast.LENGTH_SHORT).show() }
                    )
            }

    /**
     * Created with no initial value. Every method reads it only after construction, so its
     * position below them is harmless.
     */
    private val favoriteSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
}
