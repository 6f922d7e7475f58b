/*
 * Maps article feedback choices to click-log feedback types; the JvmName makes Java callers see
 * ArticleCachePresenterKt as the class name.
 */
@file:JvmName("ArticleCachePresenterKt")

package com.branodex.android.feature.articledetail_cache

import com.branodex.android.entity.Feedback
import com.branodex.client.schema.log.ClickArticleFeedback

fun Feedback.Article.convertToLogFeedback(): ClickArticleFeedback.Type? {
    // Any other feedback value gives null, meaning it has no matching log type.
    return when (this) {
        Feedback.Article.DecreaseSimilarArticles -> ClickArticleFeedback.Type.DecreaseSimilarArticles
        Feedback.Article.DecreaseMediaArticles -> ClickArticleFeedback.Type.DecreaseMediaArticles
        Feedback.Article.Other -> ClickArticleFeedback.Type.Other
        else -> null
    }
}
