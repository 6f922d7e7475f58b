/*
 * Room database with one table, article_ai_comment_feed_back, at schema version 1. Date fields are
 * saved as Long values through TypeConverter.
 */
package com.branodex.android.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.branodex.android.data.database.dao.ArticleAiCommentFeedBackDao
import com.branodex.android.data.database.table.ArticleAiCommentFeedBack

/**
 * If the entity's columns change, the version must be raised and a migration supplied, or Room
 * refuses to open databases created at version 1.
 */
@Database(entities = [ArticleAiCommentFeedBack::class] , exportSchema = true, version = 1)
@TypeConverters(TypeConverter::class)
abstract class BranodexDatabase : RoomDatabase() {

    abstract fun articleAiCommentFeedBackDao(): ArticleAiCommentFeedBackDao

}
