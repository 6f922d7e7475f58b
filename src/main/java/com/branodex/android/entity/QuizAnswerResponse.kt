/*
 * Wraps the single string read from the JSON key message.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class QuizAnswerResponse(
    @SerializedName("message") val message: String
)
