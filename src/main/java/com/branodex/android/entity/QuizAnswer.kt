/*
 * Carries a chosen option id and an optional user name under snake_case JSON keys.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class QuizAnswer(
    @SerializedName("user_name") val userName: String?,
    @SerializedName("option_id") val optionId: String
)
