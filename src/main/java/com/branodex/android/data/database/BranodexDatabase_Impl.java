package com.branodex.android.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.branodex.android.data.database.dao.ArticleAiCommentFeedBackDao;
import com.branodex.android.data.database.dao.ArticleAiCommentFeedBackDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class BranodexDatabase_Impl extends BranodexDatabase {
  private volatile ArticleAiCommentFeedBackDao _articleAiCommentFeedBackDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `article_ai_comment_feed_back` (`article_id` TEXT NOT NULL, `character_id` TEXT NOT NULL, `feedback` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, PRIMARY KEY(`article_id`, `character_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_ai_comment_feed_back_article_id_character_id` ON `article_ai_comment_feed_back` (`article_id`, `character_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1ccc8ddec03291f6c95274cc535391b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `article_ai_comment_feed_back`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsArticleAiCommentFeedBack = new HashMap<String, TableInfo.Column>(4);
        _columnsArticleAiCommentFeedBack.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleAiCommentFeedBack.put("character_id", new TableInfo.Column("character_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleAiCommentFeedBack.put("feedback", new TableInfo.Column("feedback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleAiCommentFeedBack.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleAiCommentFeedBack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleAiCommentFeedBack = new HashSet<TableInfo.Index>(1);
        _indicesArticleAiCommentFeedBack.add(new TableInfo.Index("index_article_ai_comment_feed_back_article_id_character_id", true, Arrays.asList("article_id", "character_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoArticleAiCommentFeedBack = new TableInfo("article_ai_comment_feed_back", _columnsArticleAiCommentFeedBack, _foreignKeysArticleAiCommentFeedBack, _indicesArticleAiCommentFeedBack);
        final TableInfo _existingArticleAiCommentFeedBack = TableInfo.read(db, "article_ai_comment_feed_back");
        if (!_infoArticleAiCommentFeedBack.equals(_existingArticleAiCommentFeedBack)) {
          return new RoomOpenHelper.ValidationResult(false, "article_ai_comment_feed_back(com.branodex.android.data.database.table.ArticleAiCommentFeedBack).\n"
                  + " Expected:\n" + _infoArticleAiCommentFeedBack + "\n"
                  + " Found:\n" + _existingArticleAiCommentFeedBack);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a1ccc8ddec03291f6c95274cc535391b", "0fc76b377d69b003e4abaaa7d8bf774d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "article_ai_comment_feed_back");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `article_ai_comment_feed_back`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArticleAiCommentFeedBackDao.class, ArticleAiCommentFeedBackDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ArticleAiCommentFeedBackDao articleAiCommentFeedBackDao() {
    if (_articleAiCommentFeedBackDao != null) {
      return _articleAiCommentFeedBackDao;
    } else {
      synchronized(this) {
        if(_articleAiCommentFeedBackDao == null) {
          _articleAiCommentFeedBackDao = new ArticleAiCommentFeedBackDao_Impl(this);
        }
        return _articleAiCommentFeedBackDao;
      }
    }
  }
}
