/*
 * Gson-mapped reply that carries a status string and a data count.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class AlogResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data_count")
    val dataCount: Int
)
