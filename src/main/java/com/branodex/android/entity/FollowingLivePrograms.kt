/*
 * Gson model for the live_video_programs array; its items map id and title by property name,
 * having no annotations.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class FollowingLivePrograms(
  @SerializedName("live_video_programs") val liveVideoPrograms: List<LiveVideoProgram>
) {

  data class LiveVideoProgram(
    val id: Int,
    val title: String
  )
}
