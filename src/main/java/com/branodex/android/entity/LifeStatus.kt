/*
 * Gson model pairing a life count with an invitation code and the has_used_invitation_code flag.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class LifeStatus(
  @SerializedName("life_count")
  val lifeCount: Int,
  @SerializedName("invitation_code")
  val invitationCode: String,
  @SerializedName("has_used_invitation_code")
  val hasUsedInvitationCode: Boolean
)
