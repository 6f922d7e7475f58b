/*
 * Models three outcomes of an exchange call (success, server error, network error) and the JSON
 * error body holding a message.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

interface ExchangePoint {
  sealed class Response {
    data class Success(val balance: Balance) : Response()
    data class ServerError(val message: String) : Response()
    /**
     * Has no payload, so a single shared instance stands for every network failure.
     */
    object NetworkError : Response()
  }

  data class ErrorResponse(
    @SerializedName("message") val message: String
  )
}
