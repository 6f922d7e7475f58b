/*
 * Expands one loaded transaction page into two merged actions: OnTransactionsLoaded carrying the
 * page's transactions and next-page token, and FinishLoading.
 */
package com.branodex.android.feature.pointhistory

import com.branodex.android.entity.TransactionPage
import com.branodex.android.extension.toObservable

import rx.Observable
import rx.functions.Func1

internal class TransactionPageMapper private constructor() : Func1<TransactionPage, Observable<PointHistoryContract.Action>> {
    override fun call(transactionPage: TransactionPage): Observable<PointHistoryContract.Action> {
        // The reducer appends transactions and stores the token on one action and clears loading
        // on the other, dropping the progress row.
        return Observable.merge(
            PointHistoryContract.Action.OnTransactionsLoaded((transactionPage.transactions), transactionPage.nextPageToken).toObservable(),
            PointHistoryContract.Action.FinishLoading.toObservable()
        )
    }

    companion object {
        val instance = TransactionPageMapper()
    }

}
