/*
 * Holds a single transaction; Gson parses created_at into a java.util.Date, so the accepted format
 * depends on how that Gson instance is configured.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Transaction(
  @SerializedName("amount")
  val amount: Int,
  @SerializedName("created_at")
  val createdAt: Date,
  @SerializedName("id")
  val id: String,
  @SerializedName("label")
  val label: String
)
