/*
 * Records a GOOD or BAD rating for an article and character pair, stamped with the construction
 * time unless updateAt is given.
 */
package com.branodex.android.entity

import java.util.Date

data class AiCommentFeedBack(
    val articleId: Long,
    val characterId: Long,
    val feedBack: FeedBack,
    val updateAt: Date = Date()
) {
    enum class FeedBack() {
        GOOD,
        BAD,
    }
}
