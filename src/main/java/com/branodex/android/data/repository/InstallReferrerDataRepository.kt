/*
 * Sends a deep link's conversion parameter to the app API, but only once a user exists with an
 * auth token and at most five whole minutes after install. When the user data is missing, the URI
 * is stored in preferences, and postUnsentDeepLink later replays it through the same checks. Each
 * API response is pushed into a BehaviorSubject. waitForDeeplink completes on the first non-null
 * body, including one that arrived before it subscribed.
 */
package com.branodex.android.data.repository

import android.net.Uri
import com.branodex.android.data.net.serviceapi.v2.AppApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.InstallReferrerRepository
import com.branodex.android.domain.repository.PreferenceRepository
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import rx.Completable
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import timber.log.Timber

@Singleton
class InstallReferrerDataRepository
@Inject constructor(
    val credentialRepository: CredentialRepository,
    val appApi: AppApi,
    val userDataRepository: UserDataRepository,
    val preferenceRepository: PreferenceRepository
) : InstallReferrerRepository {

    // BehaviorSubject replays the latest response, so a waiter that subscribes after the post
    // still completes.
    val deeplinkSubject: BehaviorSubject<ResponseBody> = BehaviorSubject.create<ResponseBody>()

    override fun postDeepLinkParam(uri: Uri) {
        // Make sure valid app user instance exists.
        val userCreatedAt = userDataRepository.getInstalledAt()
        val authToken = userDataRepository.getAuthToken()
        if (userCreatedAt == null || authToken == null) {
            // The URI is stored as a string so it can be re-parsed later by postUnsentDeepLink.
            preferenceRepository.setConversionDeepLink(uri.toString())
            return
        }
        // DeepLink valid only within 5 minutes after installation
        val elapsedMin = (Date().time - userCreatedAt.time) / 1000 / 60
        if (elapsedMin > 5) return

        // zip waits for both the token and the body. The body is built lazily from the URI's query
        // parameter.
        Observable.zip(
            credentialRepository.loadAuthToken(),
            Observable.fromCallable {
                val mediaType = "application/json".toMediaTypeOrNull()
                RequestBody.create(mediaType, uri.getQueryParameter(CONVERSION_PARAM))
            },
            PairBuilderFunc
        )
        .subscribeOn(Schedulers.io())
        .flatMap { appApi.postDeeplinkParam(it.first, it.second) }
        .doOnNext { preferenceRepository.setConversionDeepLink(null) }
        .subscribe(
            Action1 { deeplinkSubject.onNext(it) },
            LogErrorAction
        )
    }

    // Does nothing when no link is stored.
    override fun postUnsentDeepLink() {
        val uriString = preferenceRepository.getConversionDeepLink()
        uriString?.let {
            val uri = Uri.parse(uriString)
            postDeepLinkParam(uri)
        }
    }

    override fun waitForDeeplink(): Completable {
        return deeplinkSubject
            .filter(NonNullBodyFilter)
            .first()
            .toCompletable()
    }

    companion object {
        private const val CONVERSION_PARAM = "conversion_param"
    }
}

private object LogErrorAction : Action1<Throwable> {
    override fun call(err: Throwable) {
        Timber.e(err, err.message)
    }
}

private object PairBuilderFunc : Func2<String, RequestBody, Pair<String, RequestBody>> {
    override fun call(authToken: String, body: RequestBody): Pair<String, RequestBody> = Pair(authToken, body)
}

/**
 * Filters out null bodies so that only a real response completes waitForDeeplink.
 */
private object NonNullBodyFilter : Func1<ResponseBody?, Boolean> {
    override fun call(body: ResponseBody?): Boolean = isBodyPresent(body)

    private fun isBodyPresent(body: ResponseBody?) = body != null
}
