/*
 * Answers the agreement queries that AlogLib sends. A "get" reads the stored consent flag, and any
 * other action writes it, with the read or write outcome returned as a one-row key/value cursor.
 * Writes and reads both go through PreferenceStore. Turning consent off can also trigger a restart
 * through AppStateChecker on the job-based path. Insert, delete, update and getType are not
 * supported.
 */
package com.android.alog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

public class AlogProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selection_args, String sort_order) {

        AlogLogger.info("AlogProvider", "start - query(Uri,String[],String,String[],String)");

        // A null URI gives a null cursor, which callers read as a failed query.
        if (uri == null || uri.getPathSegments() == null) {
            AlogLogger.info("AlogProvider", "end no match - query(Uri,String[],String,String[],String)");
            return null;
        }

        AlogLogger.info("AlogProvider", "uri = " + uri.toString());

        // The columns are fixed: column 0 is the key and column 1 the value, which is the order
        // AlogLib reads them in.
        MatrixCursor cursor = new MatrixCursor(new String[] {"key","value"});

        Context context = getContext();
        String tableName = null;

        List<String> segments = uri.getPathSegments();
        AlogLogger.info("AlogProvider", "segment = " + segments.toString());

        // Only paths with exactly two segments are handled. Any other path returns the empty
        // cursor, where moveToFirst() fails and callers fall back to their default result.
        if (segments.size() == 2) {

            tableName = segments.get(0);
            String param = segments.get(1);

            if ("agreement_setting".equals(tableName)) {
                if("get".equals(param)) {
                    AlogLogger.info("AlogProvider", "get agrement");
                    // For "get" the value is 1 when consent is stored and 0 when it is not.
                    cursor.addRow(new Object[] {tableName, PreferenceStore.isAgreed(context) ? 1 : 0});
                } else {
                    AlogLogger.debug("AlogProvider", "set agrement : " + param);
                    // Only "enable" means true; "disable" and every other unknown param store
                    // false.
                    boolean agreement = "enable".equals(param) ? true : false;

                    // 0 reports a successful update, 1 a failed one
                    if (PreferenceStore.setAgreement(context,agreement)) {
                        cursor.addRow(new Object[]{tableName, 0});
                    }else {
                        cursor.addRow(new Object[]{tableName, 1});
                    }
                    // A restart is sent only when consent is switched off, the job path is in use
                    // and AppStateChecker says a restart is needed.
                    if (agreement == false && AppStateChecker.isJobSupported()&& AppStateChecker.needsRestart()) {
                        AppStateChecker.sendRestart(context);
                    }
                }
            }
            else if ("debug".equals(tableName)) {
                // The cursor is closed before returning null so it is not left open; the caller
                // then sees the same result as for a null URI.
                cursor.close();
                return null;
            }
        }
        AlogLogger.info("AlogProvider", "end match - query(Uri,String[],String,String[],String)");
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // All write paths throw, so callers can only use query; even the agreement update goes
        // through query.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selection_args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selection_args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }
}
