/*
 * Converts AI comment feedback between the domain form (Long ids, enum feedback) and the stored
 * row (string ids, integer flag), and runs every DAO call on Dispatchers.IO. Writes go through
 * toTable and reads come back through toEntities.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.database.dao.ArticleAiCommentFeedBackDao
import com.branodex.android.data.database.table.ArticleAiCommentFeedBack
import com.branodex.android.domain.repository.ArticleAiCommentFeedBackRepository
import com.branodex.android.entity.AiCommentFeedBack
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticleAiCommentFeedBackDataRepository @Inject constructor(
    private val dao: ArticleAiCommentFeedBackDao
) : ArticleAiCommentFeedBackRepository {

    override suspend fun getAiCommentFeedBack(articleId: Long): List<AiCommentFeedBack> = withContext(Dispatchers.IO) {
        // The Long id becomes a string to match the DAO's keys, and each matching row is mapped
        // back to an entity.
        dao.selectByArticleId(articleId.toString()).toEntities()
    }

    override suspend fun getAiCommentFeedBack(articleId: Long, characterId: Long): AiCommentFeedBack? = withContext(Dispatchers.IO) {
        dao.select(
            articleId.toString(),
            characterId.toString()
        ).toEntities().firstOrNull()
    }

    // Stored as 0 for BAD, 1 for any other feedback
    private fun AiCommentFeedBack.toTable(): ArticleAiCommentFeedBack = ArticleAiCommentFeedBack(
        articleId = articleId.toString(),
        characterId = characterId.toString(),
        feedBack = when (this.feedBack) {
            AiCommentFeedBack.FeedBack.BAD -> 0
            else -> 1
        },
        updateAt = updateAt
    )

    private fun List<ArticleAiCommentFeedBack>.toEntities(): List<AiCommentFeedBack> = map {
        AiCommentFeedBack(
            articleId = it.articleId.toLong(),
            characterId = it.characterId.toLong(),
            feedBack = if (it.feedBack == 0) AiCommentFeedBack.FeedBack.BAD else AiCommentFeedBack.FeedBack.GOOD,
            updateAt = it.updateAt
        )
    }

    override suspend fun deleteAiCommentFeedBack(articleId: Long, characterId: Long): Boolean = withContext(Dispatchers.IO) {
        // Gives true only when the DAO reports at least one deleted row.
        dao.deleteById(articleId.toString(), characterId.toString()) > 0
    }

    override suspend fun deleteAll(): Unit = withContext(Dispatchers.IO) {
        dao.deleteAll()
    }

    override suspend fun deleteOldFeedBack(feedBack: AiCommentFeedBack): Unit = withContext(Dispatchers.IO) {
        // Only the updateAt value reaches the DAO; the article id, character id and feedback play
        // no part in choosing what is deleted.
        dao.deleteByUpdateAt(feedBack.toTable().updateAt)
    }

    override suspend fun getAllNewestFeedBack(count: Int): List<AiCommentFeedBack> = withContext(Dispatchers.IO) {
        dao.selectSortByNewest(count).toEntities()
    }

    override suspend fun saveAiCommentFeedBack(feedBack: AiCommentFeedBack): Boolean = withContext(Dispatchers.IO) {
        // The result is whatever insertOrUpdate reports.
        dao.insertOrUpdate(feedBack.toTable())
    }
}
