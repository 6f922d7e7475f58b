/*
 * Holds one challenge's progress as Gson maps it from snake_case keys: current and required
 * trigger counts, reward points, a state string, links and title, plus nested trigger types and
 * trigger ids.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class ChallengeProgress(
    @SerializedName("challenge_type_label")
    val challengeTypeLabel: String,
    @SerializedName("completion_deeplink")
    val completionDeeplink: String,
    @SerializedName("current_trigger_count")
    val currentTriggerCount: Int,
    @SerializedName("detail_page_url")
    val detailPageUrl: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("required_trigger_count")
    val requiredTriggerCount: Int,
    @SerializedName("reward_point")
    val rewardPoint: Int,
    @SerializedName("state")
    val state: String,
    @SerializedName("title")
    val title: String,
) {
    /**
     * Each value is the snake_case string, which differs from the constant's own name.
     */
    enum class TriggerType(val value: String) {
        ArticleClick("article_click"),
        QuizAnswer("quiz_answer"),
        ChannelFollow("channel_follow")
    }

    /**
     * Every id is nullable with a null default, so a trigger can be built with any subset of them.
     */
    data class ChallengeTrigger(
        @SerializedName("article_id")
        val articleId: Long? = null,
        @SerializedName("live_video_id")
        val liveVideoId: Long? = null,
        @SerializedName("v3_channel_id")
        val v3ChannelId: String? = null
    )
}
