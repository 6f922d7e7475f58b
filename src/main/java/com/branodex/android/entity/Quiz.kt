/*
 * Holds the quiz state as parsed by Gson: its status, the question now shown with its options and
 * start and end values, per-question answer tallies and an optional winners list. Snake_case JSON
 * keys map onto camelCase properties through @SerializedName, while keys such as id, status, text
 * and options keep their names.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class Quiz(
    val id: String,
    val status: Status,
    @SerializedName("display_progress") val displayProgress: Boolean,
    @SerializedName("question_count") val questionCount: Int,
    @SerializedName("current_question_index") val currentQuestionIndex: Int,
    @SerializedName("current_question") val currentQuestion: Question?,
    @SerializedName("question_results") val questionResults: List<QuestionResult>,
    val winners: List<Winner>?
) {
    /**
     * Each constant is read from and written as the snake_case string on its annotation, not as
     * its Kotlin name.
     */
    enum class Status {
        @SerializedName("not_started") NotStarted,
        @SerializedName("showing_question") ShowingQuestion,
        @SerializedName("showing_question_result") ShowingQuestionResult,
        @SerializedName("mc_talking") McTalking,
        @SerializedName("showing_winners") ShowingWinners,
        @SerializedName("ended") Ended
    }
    
    data class Question(
        val id: String,
        val text: String,
        @SerializedName("start_at") val startAt: Long,
        @SerializedName("end_at") val endAt: Long,
        val options: List<Option>
    ) {
        /**
         * Kept separate from QuestionResult.Option, which also carries whether the option is the
         * answer and how many users picked it.
         */
        data class Option(val id: String, val label: String)
    }
    
    data class QuestionResult(
        @SerializedName("question_id") val questionId: String,
        val options: List<Option>
    ) {
        data class Option(
            val id: String,
            val label: String,
            @SerializedName("is_answer") val isAnswer: Boolean,
            @SerializedName("selected_user_count") val selectedUserCount: Int
        )
    }
    
    /**
     * userName may be null, while userId and reward are non-null types.
     */
    data class Winner(
        @SerializedName("user_id") val userId: Long,
        @SerializedName("user_name") val userName: String?,
        val reward: String
    )
}
