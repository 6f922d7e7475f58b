/*
 * Gson maps the JSON for a leaderboard into these classes: the user's own entry plus the ranked
 * list, with snake_case keys bound through SerializedName.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class RewardRanking(
  @SerializedName("my_record")
  val myRecord: MyRecord,
  val records: List<Record>
) {
  /**
   * Unlike Record, rank here is a nullable String rather than an Int.
   */
  data class MyRecord(
    val rank: String?,
    @SerializedName("rewards_total")
    val rewardsTotal: Int,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("color_code")
    val colorCode: String
  )

  /**
   * isMe marks which listed entry is the user's own.
   */
  data class Record(
    @SerializedName("is_me")
    val isMe: Boolean,
    val rank: Int,
    @SerializedName("rewards_total")
    val rewardsTotal: Int,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("color_code")
    val colorCode: String
  )
}
