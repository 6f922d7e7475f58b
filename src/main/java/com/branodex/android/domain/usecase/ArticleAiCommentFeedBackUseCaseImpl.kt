/*
 * Implements the feedback use case by running each repository call on Dispatchers.IO. saveFeedBack
 * toggles, so choosing the value already held deletes the record, while any other value writes a
 * new timestamped record. deleteOldFeedBack trims storage to the newest DELETE_LIMIT entries.
 */
package com.branodex.android.domain.usecase

import com.branodex.android.domain.repository.ArticleAiCommentFeedBackRepository
import com.branodex.android.entity.AiCommentFeedBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject

class ArticleAiCommentFeedBackUseCaseImpl @Inject constructor(
        private val articleAiCommentFeedBackRepository : ArticleAiCommentFeedBackRepository) : ArticleAiCommentFeedBackUseCase {

    override suspend fun deleteAllFeedBack() = withContext(Dispatchers.IO) {
        articleAiCommentFeedBackRepository.deleteAll()
    }

    override suspend fun deleteOldFeedBack() = withContext(Dispatchers.IO) {
        // Requests 101 entries, since only a full 101-entry result proves that more than 100
        // exist; any shorter list returns without deleting.
        val latestFeedBack = articleAiCommentFeedBackRepository.getAllNewestFeedBack(ArticleAiCommentFeedBackUseCase.DELETE_LIMIT + 1)
        if (latestFeedBack.size != ArticleAiCommentFeedBackUseCase.DELETE_LIMIT + 1) {
            return@withContext
        }
        // 上限を超える件数が取得できた場合、最後のデータを基準に古いフィードバックを削除する
        latestFeedBack.lastOrNull()?.let {
            // The last of the 101 fetched entries is handed to the repository as the reference
            // point for deleting older feedback.
            articleAiCommentFeedBackRepository.deleteOldFeedBack(it)
        } ?: return@withContext
    }

    override suspend fun loadFeedBack(articleId: Long, characterId: Long): AiCommentFeedBack? = withContext(Dispatchers.IO) {
        articleAiCommentFeedBackRepository.getAiCommentFeedBack(articleId, characterId)
    }

    override suspend fun loadFeedBackList(articleId : Long) : List<AiCommentFeedBack>? = withContext(Dispatchers.IO) {
        articleAiCommentFeedBackRepository.getAiCommentFeedBack(articleId)
    }

    override suspend fun saveFeedBack(articleId: Long, characterId: Long, currentValue: AiCommentFeedBack.FeedBack?, newValue: AiCommentFeedBack.FeedBack): Unit = withContext(Dispatchers.IO) {
        // A null currentValue never equals the non-null newValue, so first-time feedback is always
        // saved.
        if (currentValue == newValue) {
            articleAiCommentFeedBackRepository.deleteAiCommentFeedBack(articleId, characterId)
        } else {
            // Date() stamps the moment of saving on the new record.
            val feedBack = AiCommentFeedBack(articleId, characterId, newValue, Date())
            articleAiCommentFeedBackRepository.saveAiCommentFeedBack(feedBack)
        }
    }
}
