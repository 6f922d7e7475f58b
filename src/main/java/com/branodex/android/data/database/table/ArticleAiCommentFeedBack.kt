/*
 * Room entity holding one feedback Int per article and character pair. The composite primary key
 * makes the pair unique, so a second insert for the same pair conflicts.
 */
package com.branodex.android.data.database.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import java.util.Date

@Entity(
    tableName = "article_ai_comment_feed_back",
    primaryKeys = ["article_id", "character_id"],
    indices = [
        Index(
            value = ["article_id", "character_id"],
            unique = true
        )
    ]
)
/**
 * updateAt drives newest-first ordering and age-based deletion in the DAO.
 */
data class ArticleAiCommentFeedBack(
    @ColumnInfo(name = "article_id")
    val articleId: String,
    @ColumnInfo(name = "character_id")
    val characterId: String,
    @ColumnInfo(name = "feedback")
    val feedBack: Int,
    @ColumnInfo(name = "update_at")
    val updateAt: Date
)
