/*
 * Decodes a JSON quiz-reward response with kotlinx.serialization, mapping snake_case keys to
 * properties and nesting each reward entry in Reward.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * next_since_id may be absent and then decodes as null, but a missing rewards key makes decoding
 * fail.
 */
@Serializable
data class QuizReward(
    @SerialName("next_since_id")
    val nextSinceId: String? = null,
    val rewards: List<Reward>,
) {
    /**
     * Only url and navigation_title are optional; the other keys must be present.
     */
    @Serializable
    data class Reward(
        val id: Int,
        /**
         * クイズタイトル
         */
        @SerialName("quiz_title")
        val quizTitle: String,
        /**
         * クイズ日付
         */
        @SerialName("quiz_date")
        val quizDate: String,
        /**
         * URL
         */
        val url: String? = null,
        /**
         * ラベル
         */
        val label: String,
        /**
         * ナビタイトル
         */
        @SerialName("navigation_title")
        val navigationTitle: String? = null,
    )
}
