/*
 * Converts an exchange HTTP response into an ExchangePoint.Response. A successful reply with a
 * body becomes Success. A failed reply whose error body parses as ErrorResponse becomes
 * ServerError with its message, and every other case becomes NetworkError.
 */
package com.branodex.android.data.repository

import com.google.gson.Gson
import com.branodex.android.entity.Balance
import com.branodex.android.entity.ExchangePoint
import com.branodex.android.extension.fromJsonOrNull
import retrofit2.Response
import rx.functions.Func1

internal object ExchangeResponseMapper : Func1<Response<Balance>, ExchangePoint.Response> {
    override fun call(response: Response<Balance>): ExchangePoint.Response =
        when {
            response.isSuccessful && response.body() != null -> {
                ExchangePoint.Response.Success(response.body()!!)
            }

            else -> {
                // A successful response with a null body also ends up here; its errorBody is null,
                // so the value passed to the parser is null.
                val errorResponse = Gson().fromJsonOrNull(response.errorBody()?.string(), ExchangePoint.ErrorResponse::class.java)
                if (errorResponse != null) {
                    ExchangePoint.Response.ServerError(errorResponse.message)
                }
                else {
                    ExchangePoint.Response.NetworkError
                }
            }
        }
}
