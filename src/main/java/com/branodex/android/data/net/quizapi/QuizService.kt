/*
 * Posts one quiz answer body to a path filled in from the quiz and question ids, and returns the
 * whole Response so the caller can inspect the HTTP status.
 */
package com.branodex.android.data.net.quizapi

import com.branodex.android.entity.QuizAnswer
import com.branodex.android.entity.QuizAnswerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface QuizService {
  @POST("/quizzes/{quiz_id}/questions/{question_id}/answer")
  fun postAnswer(
      @Header("Authorization") authorization: String,
      @Path("quiz_id") quizId: String,
      @Path("question_id") questionId: String,
      @Body answer: QuizAnswer
  ): Observable<Response<QuizAnswerResponse>>
}
