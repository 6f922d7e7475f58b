/*
 * Declares storage of AI comment feedback keyed by article and character: loading, saving with the
 * previous value for comparison, and deleting all or older entries.
 */
package com.branodex.android.domain.usecase

import com.branodex.android.entity.AiCommentFeedBack

interface ArticleAiCommentFeedBackUseCase {
    suspend fun loadFeedBack(articleId : Long, characterId : Long) : AiCommentFeedBack?

    suspend fun loadFeedBackList(articleId : Long) : List<AiCommentFeedBack>?

    suspend fun saveFeedBack(articleId : Long, characterId : Long, currentValue : AiCommentFeedBack.FeedBack?,
                             newValue : AiCommentFeedBack.FeedBack)

    suspend fun deleteAllFeedBack()

    suspend fun deleteOldFeedBack()

    /**
     * The implementation fetches DELETE_LIMIT + 1 entries to detect when the limit is exceeded.
     */
    companion object {
        // 最新フィードバックを保持する数
        const val DELETE_LIMIT = 100
    }
}
