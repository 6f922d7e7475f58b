/*
 * Declares the point feature's data access: settings, balance, transaction pages and exchanges,
 * each as an RxJava 1 Observable. Balance comes two ways, fetched from the server or read from a
 * cache.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Balance
import com.branodex.android.entity.ExchangePoint
import com.branodex.android.entity.PointStartData
import com.branodex.android.entity.TransactionPage
import rx.Observable

interface PointRepository {
    /** ポイント設定情報の取得 */
    fun fetchPointStartData(): Observable<PointStartData>

    /** 保有ポイント数の取得（サーバーにフェッチに行く） */
    fun loadBalance(): Observable<Balance>

    /** キャッシュされた保有ポイント数を取得 */
    fun getCachedBalance(): Observable<Balance>

    /** Transactionリストを取得 */
    fun loadTransactions(pageToken: String?): Observable<TransactionPage>

    /** ポイントと商品を交換する */
    fun exchange(exchangeId: String, idempotencyKey: String): Observable<ExchangePoint.Response>
}
