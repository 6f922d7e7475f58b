/*
 * Gson-mapped amount with an optional expiry; expireAt is null when the JSON omits it or sends
 * null.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Balance(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("expire_at")
    val expireAt: Date?
)
