package com.branodex.android.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.branodex.android.data.database.TypeConverter;
import com.branodex.android.data.database.table.ArticleAiCommentFeedBack;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalStateException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleAiCommentFeedBackDao_Impl implements ArticleAiCommentFeedBackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleAiCommentFeedBack> __insertionAdapterOfArticleAiCommentFeedBack;

  private final TypeConverter __typeConverter = new TypeConverter();

  private final EntityDeletionOrUpdateAdapter<ArticleAiCommentFeedBack> __updateAdapterOfArticleAiCommentFeedBack;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUpdateAt;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArticleAiCommentFeedBackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleAiCommentFeedBack = new EntityInsertionAdapter<ArticleAiCommentFeedBack>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `article_ai_comment_feed_back` (`article_id`,`character_id`,`feedback`,`update_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArticleAiCommentFeedBack entity) {
        if (entity.getArticleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getArticleId());
        }
        if (entity.getCharacterId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCharacterId());
        }
        statement.bindLong(3, entity.getFeedBack());
        final Long _tmp = __typeConverter.dateToTimestamp(entity.getUpdateAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__updateAdapterOfArticleAiCommentFeedBack = new EntityDeletionOrUpdateAdapter<ArticleAiCommentFeedBack>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `article_ai_comment_feed_back` SET `article_id` = ?,`character_id` = ?,`feedback` = ?,`update_at` = ? WHERE `article_id` = ? AND `character_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArticleAiCommentFeedBack entity) {
        if (entity.getArticleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getArticleId());
        }
        if (entity.getCharacterId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCharacterId());
        }
        statement.bindLong(3, entity.getFeedBack());
        final Long _tmp = __typeConverter.dateToTimestamp(entity.getUpdateAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getArticleId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getArticleId());
        }
        if (entity.getCharacterId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCharacterId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM article_ai_comment_feed_back WHERE article_id = ? AND character_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUpdateAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM article_ai_comment_feed_back WHERE update_at <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM article_ai_comment_feed_back";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ArticleAiCommentFeedBack articleFeedBack,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfArticleAiCommentFeedBack.insertAndReturnId(articleFeedBack);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ArticleAiCommentFeedBack articleFeedBack,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfArticleAiCommentFeedBack.handle(articleFeedBack);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final ArticleAiCommentFeedBack articleFeedBack,
      final Continuation<? super Boolean> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ArticleAiCommentFeedBackDao.super.insertOrUpdate(articleFeedBack, __cont), $completion);
  }

  @Override
  public Object deleteById(final String articleId, final String characterId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (articleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, articleId);
        }
        _argIndex = 2;
        if (characterId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, characterId);
        }
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByUpdateAt(final Date updateAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUpdateAt.acquire();
        int _argIndex = 1;
        final Long _tmp = __typeConverter.dateToTimestamp(updateAt);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByUpdateAt.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object selectSortByNewest(final int limit,
      final Continuation<? super List<ArticleAiCommentFeedBack>> $completion) {
    final String _sql = "SELECT * FROM article_ai_comment_feed_back ORDER BY update_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleAiCommentFeedBack>>() {
      @Override
      @NonNull
      public List<ArticleAiCommentFeedBack> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readRows(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object select(final String articleId, final String characterId,
      final Continuation<? super List<ArticleAiCommentFeedBack>> $completion) {
    final String _sql = "SELECT * FROM article_ai_comment_feed_back WHERE article_id = ? AND character_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    _argIndex = 2;
    if (characterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, characterId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleAiCommentFeedBack>>() {
      @Override
      @NonNull
      public List<ArticleAiCommentFeedBack> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readRows(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object selectByArticleId(final String articleId,
      final Continuation<? super List<ArticleAiCommentFeedBack>> $completion) {
    final String _sql = "SELECT * FROM article_ai_comment_feed_back WHERE article_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleAiCommentFeedBack>>() {
      @Override
      @NonNull
      public List<ArticleAiCommentFeedBack> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readRows(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private List<ArticleAiCommentFeedBack> __readRows(final Cursor _cursor) {
    final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
    final int _cursorIndexOfCharacterId = CursorUtil.getColumnIndexOrThrow(_cursor, "character_id");
    final int _cursorIndexOfFeedBack = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
    final List<ArticleAiCommentFeedBack> _result = new ArrayList<ArticleAiCommentFeedBack>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final ArticleAiCommentFeedBack _item;
      final String _tmpArticleId;
      if (_cursor.isNull(_cursorIndexOfArticleId)) {
        _tmpArticleId = null;
      } else {
        _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
      }
      final String _tmpCharacterId;
      if (_cursor.isNull(_cursorIndexOfCharacterId)) {
        _tmpCharacterId = null;
      } else {
        _tmpCharacterId = _cursor.getString(_cursorIndexOfCharacterId);
      }
      final int _tmpFeedBack;
      _tmpFeedBack = _cursor.getInt(_cursorIndexOfFeedBack);
      final Date _tmpUpdateAt;
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfUpdateAt);
      }
      final Date _tmp_1 = __typeConverter.fromTimestamp(_tmp);
      if (_tmp_1 == null) {
        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
      } else {
        _tmpUpdateAt = _tmp_1;
      }
      _item = new ArticleAiCommentFeedBack(_tmpArticleId,_tmpCharacterId,_tmpFeedBack,_tmpUpdateAt);
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
