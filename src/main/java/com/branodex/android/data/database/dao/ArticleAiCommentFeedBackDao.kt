/*
 * Room DAO for the feedback table: it reads rows by article and character, by article alone, or
 * newest first. It deletes rows by key, by age or all at once, and insertOrUpdate wraps an insert
 * and a fallback update in one transaction.
 */
package com.branodex.android.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.branodex.android.data.database.table.ArticleAiCommentFeedBack
import java.util.Date

@Dao
interface ArticleAiCommentFeedBackDao {

    /**
     * Sorts by the stored millisecond value, so a limit of 10 returns the ten most recently
     * updated rows. SQLite treats a negative LIMIT as no limit.
     */
    @Query("SELECT * FROM article_ai_comment_feed_back ORDER BY update_at DESC LIMIT :limit")
    suspend fun selectSortByNewest(limit: Int): List<ArticleAiCommentFeedBack>

    /**
     * The pair is the primary key, so this returns an empty list or one row.
     */
    @Query("SELECT * FROM article_ai_comment_feed_back WHERE article_id = :articleId AND character_id = :characterId")
    suspend fun select(articleId: String, characterId: String): List<ArticleAiCommentFeedBack>

    @Query("SELECT * FROM article_ai_comment_feed_back WHERE article_id = :articleId")
    suspend fun selectByArticleId(articleId: String): List<ArticleAiCommentFeedBack>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(articleFeedBack: ArticleAiCommentFeedBack): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(articleFeedBack: ArticleAiCommentFeedBack): Int

    @Transaction
    suspend fun insertOrUpdate(articleFeedBack: ArticleAiCommentFeedBack): Boolean {
        return if (insert(articleFeedBack) == -1L) {
            update(articleFeedBack) != -1
        } else {
            true
        }
    }

    @Query("DELETE FROM article_ai_comment_feed_back WHERE article_id = :articleId AND character_id = :characterId")
    suspend fun deleteById(articleId: String, characterId: String): Int

    /**
     * The cutoff is inclusive: a row stamped exactly at updateAt is deleted. The comparison runs
     * on epoch milliseconds.
     */
    @Query("DELETE FROM article_ai_comment_feed_back WHERE update_at <= :updateAt")
    suspend fun deleteByUpdateAt(updateAt: Date)

    @Query("DELETE FROM article_ai_comment_feed_back")
    suspend fun deleteAll()

}
