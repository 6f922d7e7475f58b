/*
 * Declares suspend storage of AI comment feedback, keyed by article id and character id. It covers
 * saving, lookups, deletion, and a list capped by a limit.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.AiCommentFeedBack

interface ArticleAiCommentFeedBackRepository {
    /**
     * The Boolean return reports whether the save succeeded.
     */
    suspend fun saveAiCommentFeedBack(aiCommentFeedBack: AiCommentFeedBack): Boolean

    /**
     * May return null when no entry matches the pair of ids.
     */
    suspend fun getAiCommentFeedBack(articleId: Long, characterId: Long): AiCommentFeedBack?

    suspend fun getAiCommentFeedBack(articleId: Long): List<AiCommentFeedBack>

    /**
     * limit caps how many entries come back.
     */
    suspend fun getAllNewestFeedBack(limit: Int): List<AiCommentFeedBack>

    suspend fun deleteAiCommentFeedBack(articleId: Long, characterId: Long): Boolean

    suspend fun deleteAll()

    suspend fun deleteOldFeedBack(aiCommentFeedBack: AiCommentFeedBack)
}
