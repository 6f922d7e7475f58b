package com.branodex.android.entity

/** What the user can answer when giving feedback; value is the target sent to the logs API. */
object Feedback {

    enum class Article(val value: String) {
        DecreaseSimilarArticles("decrease_similar_articles"),
        DecreaseMediaArticles("decrease_media_articles"),
        Repeat("repeat"),
        Comment("comment"),
        Other("other"),
        Cancel("cancel")
    }
}
