/*
 * Request body naming a quiz, article and question, a success body with the same three fields as
 * LifeStatus, and an error body carrying a message.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

interface LifeUsage {

  /**
   * Only articleId is numeric; the quiz and question ids are strings.
   */
  data class Request(
    @SerializedName("quiz_id") val quizId: String,
    @SerializedName("article_id") val articleId: Long,
    @SerializedName("question_id") val questionId: String
  )

  class Response(
    @SerializedName("life_count")
    val lifeCount: Int,
    @SerializedName("invitation_code")
    val invitationCode: String,
    @SerializedName("has_used_invitation_code")
    val hasUsedInvitationCode: Boolean
  )

  class ErrorResponse(
    @SerializedName("message")
    val message: String
  )
}
