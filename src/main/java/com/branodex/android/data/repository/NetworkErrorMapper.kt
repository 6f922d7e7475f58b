/*
 * Turns any Throwable into NetworkError, so onErrorReturn can end a stream with a value instead of
 * an error; the throwable itself is ignored.
 */
package com.branodex.android.data.repository

import com.branodex.android.entity.ExchangePoint
import rx.functions.Func1

internal object NetworkErrorMapper : Func1<Throwable, ExchangePoint.Response> {
    override fun call(t: Throwable): ExchangePoint.Response.NetworkError =
        ExchangePoint.Response.NetworkError
}
