package com.android.alog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 暗号化したログを保存するデータベース
 * テーブル alogtable (読み出し用) と alogsendtable (未送信ログ) を持ち、各行はログIDと暗号化ログ
 * 呼び出し側はLogIOManager.dbLockで排他する
 */
class LogDatabase {

    private static final String DB_NAME = "alog.db";
    private static final int DB_VERSION = 1;
    private static final String COLUMN_ID = "log_id";
    private static final String COLUMN_DATA = "log_data";

    private static Helper helper;
    private static SQLiteDatabase database;

    private LogDatabase() {
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db, "alogtable");
            createTable(db, "alogsendtable");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS alogtable");
            db.execSQL("DROP TABLE IF EXISTS alogsendtable");
            onCreate(db);
        }

        private static void createTable(SQLiteDatabase db, String table) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " ("
                    + COLUMN_ID + " TEXT PRIMARY KEY, "
                    + COLUMN_DATA + " BLOB NOT NULL)");
        }
    }

    /**
     * テーブル名はこの2つのみ受け付ける
     */
    private static boolean isTable(String table) {
        return "alogtable".equals(table) || "alogsendtable".equals(table);
    }

    /**
     * データベースを開く
     *
     * @param readOnly 読み込みのみの場合true
     * @return 開けた場合true
     */
    static synchronized boolean openDatabase(Context context, boolean readOnly) {
        if (context == null) {
            return false;
        }
        if (database != null && database.isOpen()) {
            return true;
        }
        try {
            if (helper == null) {
                helper = new Helper(context.getApplicationContext());
            }
            // 書き込みも行うため、常に書き込み可能で開く
            database = helper.getWritableDatabase();
            return true;
        } catch (SQLException e) {
            AlogLog.error("LogDatabase", "openDatabase error", e);
            database = null;
            return false;
        }
    }

    static synchronized void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    private static SQLiteDatabase db(Context context) {
        if (!openDatabase(context, false)) {
            return null;
        }
        return database;
    }

    static synchronized boolean insertLog(Context context, String logId, byte[] data, String table) {
        SQLiteDatabase db = db(context);
        if (db == null || logId == null || data == null || !isTable(table)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, logId);
        values.put(COLUMN_DATA, data);
        try {
            return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (SQLException e) {
            AlogLog.error("LogDatabase", "insertLog error", e);
            return false;
        }
    }

    /**
     * @return ログIDの一覧 (古い順)、失敗時null
     */
    static synchronized List<String> queryLogIds(Context context, String table) {
        SQLiteDatabase db = db(context);
        if (db == null || !isTable(table)) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query(table, new String[]{COLUMN_ID}, null, null, null, null, COLUMN_ID + " ASC");
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } catch (SQLException e) {
            AlogLog.error("LogDatabase", "queryLogIds error", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /**
     * ログID・暗号化ログのカーソルを返す (古い順)。呼び出し側がcloseする
     *
     * @param logIds 対象のログID、nullの場合は全件
     */
    static synchronized Cursor queryLogs(Context context, List<String> logIds, String table) {
        SQLiteDatabase db = db(context);
        if (db == null || !isTable(table)) {
            return null;
        }
        String selection = null;
        String[] args = null;
        if (logIds != null) {
            StringBuilder sb = new StringBuilder(COLUMN_ID).append(" IN (");
            for (int i = 0; i < logIds.size(); i++) {
                sb.append(i == 0 ? "?" : ",?");
            }
            sb.append(')');
            selection = sb.toString();
            args = logIds.toArray(new String[0]);
        }
        try {
            return db.query(table, new String[]{COLUMN_ID, COLUMN_DATA}, selection, args,
                    null, null, COLUMN_ID + " ASC");
        } catch (SQLException e) {
            AlogLog.error("LogDatabase", "queryLogs error", e);
            return null;
        }
    }

    static synchronized boolean deleteLog(Context context, String logId, String table) {
        SQLiteDatabase db = db(context);
        if (db == null || logId == null || !isTable(table)) {
            return false;
        }
        try {
            db.delete(table, COLUMN_ID + " = ?", new String[]{logId});
            return true;
        } catch (SQLException e) {
            AlogLog.error("LogDatabase", "deleteLog error", e);
            return false;
        }
    }

    /**
     * 指定したログをまとめて削除する
     *
     * @return 成功した場合true (対象が空の場合もtrue)
     */
    static synchronized boolean deleteLogs(Context context, List<String> logIds, String table) {
        SQLiteDatabase db = db(context);
        if (db == null || logIds == null || !isTable(table)) {
            return false;
        }
        try {
            db.beginTransaction();
            try {
                for (String id : logIds) {
                    if (id != null) {
                        db.delete(table, COLUMN_ID + " = ?", new String[]{id});
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (SQLException e) {
            AlogLog.error("LogDatabase", "deleteLogs error", e);
            return false;
        }
    }

    /**
     * 最も古いログを1件削除する
     */
    static synchronized boolean deleteOldestLog(Context context, String table) {
        SQLiteDatabase db = db(context);
        if (db == null || !isTable(table)) {
            return false;
        }
        try {
            return db.delete(table, COLUMN_ID + " = (SELECT MIN(" + COLUMN_ID + ") FROM " + table + ")", null) > 0;
        } catch (SQLException e) {
            AlogLog.error("LogDatabase", "deleteOldestLog error", e);
            return false;
        }
    }

    static synchronized int getLogCount(Context context, String table) {
        SQLiteDatabase db = db(context);
        if (db == null || !isTable(table)) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (SQLException e) {
            AlogLog.error("LogDatabase", "getLogCount error", e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
