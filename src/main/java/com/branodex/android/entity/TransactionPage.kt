/*
 * Holds one page of transactions plus the token for the next page, which may be null.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

class TransactionPage(
  @SerializedName("transactions")
  val transactions: List<Transaction>,
  @SerializedName("next_page_token")
  val nextPageToken: String?
)
