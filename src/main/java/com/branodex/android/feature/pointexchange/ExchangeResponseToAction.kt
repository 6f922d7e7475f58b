/*
 * Maps an exchange response to the matching reducer action, copying the exchange id and
 * idempotency key from the triggering intent so a failed attempt can be retried with the same key.
 */
package com.branodex.android.feature.pointexchange

import com.branodex.android.entity.ExchangePoint
import rx.functions.Func1

internal class ExchangeResponseToAction(val intent: PointExchangeContract.Intent) : Func1<ExchangePoint.Response, PointExchangeContract.Action> {

    /**
     * The failure branches cast the intent to Exchange to read its id and key; success needs only
     * the new balance.
     */
    override fun call(response: ExchangePoint.Response) = when(response) {
        is ExchangePoint.Response.Success -> PointExchangeContract.Action.OnExchangeCompleted(response.balance)
        is ExchangePoint.Response.NetworkError -> PointExchangeContract.Action.OnExchangeFailedByNetworkError((intent as PointExchangeContract.Intent.Exchange).exchangeId, intent.idempotencyKey)
        is ExchangePoint.Response.ServerError -> PointExchangeContract.Action.OnExchangeFailedByServerError(response.message, (intent as PointExchangeContract.Intent.Exchange).exchangeId, intent.idempotencyKey)
    }
}
