/*
 * Each call first obtains the bearer token from CredentialRepository, then uses flatMap to make a
 * PointApi or AppApi request with it. The calls differ in scheduling and error handling. The
 * balance call is subscribed on IO with TimberErrorLogger, exchange turns every outcome into an
 * ExchangePoint.Response, and transactions and start data add no error handling of their own.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.data.net.serviceapi.v3.PointApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.PointRepository
import com.branodex.android.entity.Balance
import com.branodex.android.entity.ExchangePoint
import com.branodex.android.entity.PointStartData
import com.branodex.android.entity.TransactionPage
import com.branodex.android.extension.ignoreError
import com.branodex.android.extension.observeOnIoThread
import com.branodex.android.extension.subscribeOnIoThread
import javax.inject.Inject
import rx.Observable

class PointDataRepository @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val pointApi: PointApi,
    private val appApi: AppApi
) : PointRepository {
    /**
     * Holds the Observable last built by loadBalance; it is null until loadBalance runs for the
     * first time.
     */
    var cache: Observable<Balance>? = null

    /**
     * Reuses that Observable when present; otherwise loadBalance builds one, which also fills the
     * cache.
     */
    override fun getCachedBalance(): Observable<Balance> =
        cache ?: loadBalance()

    override fun loadBalance(): Observable<Balance> =
        credentialRepository.loadBearerJwtToken().flatMap { token ->
            pointApi.getCurrentAmount(token)
        }.subscribeOnIoThread().ignoreError(TimberErrorLogger).also {
            cache = it
        }

    /**
     * No scheduler or error handling is added here, so the caller's subscribeOn applies and errors
     * reach the subscriber.
     */
    override fun loadTransactions(pageToken: String?): Observable<TransactionPage> {
        return credentialRepository.loadBearerJwtToken().flatMap { token ->
            pointApi.getPointTransactions(token, pageToken)
        }
    }

    override fun exchange(exchangeId: String, idempotencyKey: String): Observable<ExchangePoint.Response> {
        return credentialRepository.loadBearerJwtToken().flatMap { token ->
            pointApi.exchangePoint(token, exchangeId, idempotencyKey)
        }.map(ExchangeResponseMapper).onErrorReturn(NetworkErrorMapper)
    }

    override fun fetchPointStartData(): Observable<PointStartData> {
        // The flatMap sits after observeOnIoThread, so loadPointStart is called on the thread that
        // extension switches to.
        return credentialRepository.loadBearerJwtToken().observeOnIoThread().flatMap {
            appApi.loadPointStart(it)
        }
    }
}
