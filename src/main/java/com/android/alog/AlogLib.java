/*
 * Turns the host app's calls into agreement changes, log reads and deletes, and collection
 * requests, all through one lazily created shared instance. The agreement flag is never stored
 * here: it is read and written by querying this app's own content provider, and each query returns
 * one key/value row. Reads, deletes and log lists are handed to LogIOManager once that flag reads
 * as set. Enable, disable and manual collection send an Intent either to ServiceStateManagement or
 * to ReceiverAlarm, depending on AppStateChecker.isJobSupported(). Every public instance method
 * synchronizes on the instance, so calls from different threads run one at a time.
 */
package com.android.alog;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public class AlogLib {

    /**
     * Created on the first getInstantce() call and kept for the life of the process; only that
     * static synchronized method assigns it.
     */
    private static AlogLib instance = null;

    /**
     * Result codes for the int-returning methods: zero means success and every error is negative.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR_BAD_PARAMS = -1;
    public static final int ERROR_BAD_STATE = -2;
    public static final int ERROR_CANCEL = -3;
    public static final int ERROR_UPDATE = -4;
    public static final int ERROR_OTHERS = -99;

    private AlogLib() {
        AlogLogger.info("AlogLib", "AlogLib constructor");
    }

    /**
     * Returns a cursor from the provider for the given action ("get", "enable" or "disable"), or
     * null when the package name is empty or the resolver returns null; the caller owns the cursor
     * and must close it.
     */
    private Cursor queryAgreement(Context context, String param) {

        AlogLogger.info("AlogLib", "query start");

        String packagename = context.getPackageName();
        if (TextUtils.isEmpty(packagename)) {
            AlogLogger.error("AlogLib", "query end getPackageName error");
            return null;
        }
        Uri uri = Uri.parse("content://" + packagename + ".AlogProvider/agreement_setting/" + param);
        AlogLogger.info("AlogLib", "URI:" + uri.toString());

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        AlogLogger.info("AlogLib", "query end");
        return cursor;
    }

    private void sendNotifyBroadcast(Context context, String action) {

        AlogLogger.info("AlogLib", "sendNotify start");

        // Q is API 29. On older versions nothing is sent and the caller gets no sign of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, ReceiverServiceStart.class);
            intent.setAction(action);
            context.sendBroadcast(intent);
        } else {
            AlogLogger.info("AlogLib", "OS 9.0 or less Not Support");
        }
        AlogLogger.info("AlogLib", "sendNotify end");
    }

    public static synchronized AlogLib getInstantce() {

        AlogLogger.debug("AlogLib", "getInstantce");

        // Holding the class lock during this check means two threads can never both see null and
        // build two instances.
        if (instance == null) {
            instance = new AlogLib();
        }
        return instance;
    }

    /**
     * The context is not used; the cancel request goes straight to the shared LogIOManager.
     */
    public synchronized void cancel(Context context) {

        AlogLogger.debug("AlogLib", "cancel start");

        LogIOManager.getInstance().activeCancel();
        AlogLogger.debug("AlogLib", "cancel end");
    }

    public synchronized String[] checkPermission(Context context) {

        AlogLogger.debug("AlogLib", "checkPermission start");

        // Returns null for a null context, not an empty array, so callers must check for null.
        if (context == null) {
            AlogLogger.error("AlogLib", "checkPermission end argument error");
            return null;
        }

        String[] permission = AppStateChecker.getRequiredPermissions();

        String[] ret = AppStateChecker.checkPermissions(context, permission);

        AlogLogger.debug("AlogLib", "checkPermission end");
        return ret;
    }

    public interface ReadResultListener {
        void onRead(int resultCode, AlogReadLogs logList);
    }

    public interface DeleteResultListener {
        void onDelete(int resultCode, List<String> logList);
    }

    /**
     * Fails fast with ERROR_BAD_PARAMS when the context or callback is null, and with
     * ERROR_BAD_STATE when the agreement is off. Otherwise it returns LogIOManager's code, and
     * results arrive through the callback.
     */
    public synchronized int read(Context context, ReadResultListener callback, List<String> IDList ) {

        AlogLogger.debug("AlogLib", "read IDList start");

        int ret = SUCCESS;

        if ((context != null) && (callback != null)) {

            // Each isEnable call runs a fresh provider query, so consent switched off elsewhere is
            // seen on the next call.
            if (!isEnable(context)) {
                AlogLogger.error("AlogLib", "read end AlogLib DISABLE");
                return ERROR_BAD_STATE;
            }
            ret = LogIOManager.getInstance().readLogIds(context, callback,  IDList, "alogtable");
            AlogLogger.debug("AlogLib", "read IDList end ret:" + ret);

        } else {
            AlogLogger.error("AlogLib", "read end argument error");
            ret = ERROR_BAD_PARAMS;
        }
        return ret;
    }

    public synchronized int read(Context context, ReadResultListener callback) {

        AlogLogger.debug("AlogLib", "read all start");

        int ret = SUCCESS;

        // The nested call takes the same instance lock again, which Java's reentrant monitors
        // allow, and passes a null ID list through unchanged.
        ret = read(context,callback,null);
        AlogLogger.debug("AlogLib", "read all end ret:" + ret);

        return ret;
    }

    /**
     * Only the context is checked; the callback and ID list are passed to LogIOManager as given.
     */
    public synchronized int delete(Context context, DeleteResultListener callback, List<String> IDList ) {
        AlogLogger.debug("AlogLib", "delete");

        int ret = SUCCESS;

        if (context == null) {
            AlogLogger.error("AlogLib", "delete end argument error");
            return ERROR_BAD_PARAMS;
        }

        if (!isEnable(context)) {
            AlogLogger.error("AlogLib", "delete end AlogLib DISABLE");
            return ERROR_BAD_STATE;
        }

        ret = LogIOManager.getInstance().delete(context, callback, IDList, 1);
        AlogLogger.debug("AlogLib", "delete end ret:" + ret);

        return ret;
    }

    public synchronized int delete(Context context, DeleteResultListener callback ) {

        AlogLogger.debug("AlogLib", "delete all");

        int ret = SUCCESS;

        // The null ID list is passed through to the three-argument delete, which forwards it to
        // LogIOManager unchanged.
        ret = delete(context,callback,null);
        AlogLogger.debug("AlogLib", "delete all end ret:" + ret);

        return ret;
    }

    /**
     * Returns true only when the provider's first row has key "agreement_setting" and value 1. A
     * null context, a null cursor, an empty cursor or a bad column index all give false.
     */
    public synchronized boolean isEnable(Context context) {

        AlogLogger.debug("AlogLib", "isEnable start");

        boolean ret = false ;
        if (context == null) {
            AlogLogger.error("AlogLib", "isEnable end argument error");
            return false;
        }

        Cursor cursor = queryAgreement(context,"get");
        if (cursor == null) {
            AlogLogger.error("AlogLib", "isEnable end query Cursor is null");
            return false;
        }

        try {

            // Column 0 holds the key and column 1 the value, matching the two-column cursor the
            // provider builds for a "get" query.
            if((cursor.moveToFirst()) && ("agreement_setting".equals(cursor.getString(0)))) {
                if(cursor.getInt(1) == 1) {
                    ret = true ;
                }
            }
        } catch (CursorIndexOutOfBoundsException e) {
            AlogLogger.error("AlogLib", "Cursor CursorIndexOutOfBoundsException");
        } finally {
            cursor.close();
        }

        AlogLogger.debug("AlogLib", "isEnable end" + " ret = " + ret);

        return ret;
    }

    public synchronized int enable(Context context) {

        AlogLogger.debug("AlogLib", "enable start");

        int ret = ERROR_UPDATE;

        if (context == null) {
            AlogLogger.error("AlogLib", "enable end argument error");
            return ERROR_BAD_PARAMS;
        }

        if (!AppStateChecker.hasPermission(context)) {
            AlogLogger.error("AlogLib", "enable end permission not granted");
            return ERROR_BAD_STATE;
        }

        // Only a missing value is rejected here; the content of the job ID string is not checked.
        String jobIDList = AlogParameterLoader.getStringValue(context, "mAlogJobID");
        if (jobIDList == null) {
            AlogLogger.error("AlogLib", "enable end job ID num Error");
            return ERROR_BAD_PARAMS;
        }

        // The "enable" query both sets the agreement and reports the outcome. In that row, 0 means
        // the store accepted the update and 1 means it did not.
        Cursor cursor = queryAgreement(context, "enable");
        if (cursor == null) {
            AlogLogger.error("AlogLib", "enable end agreement on failed");
            ret = ERROR_UPDATE;

        } else {
            try {

                if ((cursor.moveToFirst()) && ("agreement_setting".equals(cursor.getString(0)))) {
                    // Note the reversed meaning against isEnable: here 0 is success, because the
                    // provider writes 0 after a successful setAgreement.
                    if (cursor.getInt(1) == 0) {
                        ret = SUCCESS;
                    } else {
                        ret = ERROR_UPDATE;
                    }
                } else
                    ret = ERROR_UPDATE;

            } catch (CursorIndexOutOfBoundsException e) {
                // On this exception ret keeps its earlier value, ERROR_UPDATE.
                AlogLogger.error("AlogLib", "Cursor CursorIndexOutOfBoundsException");
            } finally {
                    cursor.close();
            }
            AlogLogger.debug("AlogLib", "enable end SUCCESS");
        }

        // On the service path ret keeps the agreement result; on the other path a broadcast to
        // ReceiverAlarm carries the same ENABLE action.
        if (!AppStateChecker.isJobSupported()) {
            Intent intent = new Intent(context, ServiceStateManagement.class);
            intent.setAction("com.android.alog.ENABLE" );
            startService(context, intent);
        } else {
            Intent intent = new Intent(context, ReceiverAlarm.class);
            intent.setAction("com.android.alog.ENABLE");
            context.sendBroadcast(intent);
            // the job-based path reports success regardless of the agreement result
            ret = SUCCESS;
        }

        return ret;
    }

    public synchronized int enableWithConfig(Context context, JSONObject config) {

        AlogLogger.debug("AlogLib", "enableWithConfig start");

        int ret = ERROR_UPDATE;

        if ((context == null) || (config == null)) {
            AlogLogger.error("AlogLib", "enableWithConfig end argument error");
            return ERROR_BAD_PARAMS;
        }

        if (!AppStateChecker.hasPermission(context)) {
            AlogLogger.error("AlogLib", "enableWithConfig end permission not granted");
            return ERROR_BAD_STATE;
        }

        // JSONParserセット
        AlogConfig parsedConfig = AlogParameterLoader.parse(config);

        // The parsed config must carry at least four job IDs. With three, the method returns
        // ERROR_BAD_PARAMS before the agreement is touched.
        if (parsedConfig.mAlogJobID.size() < 4) {
            AlogLogger.error("AlogLib", "enableWithConfig end jobID num error. Please set JobId num 4");
            return ERROR_BAD_PARAMS;
        }

        Cursor cursor = queryAgreement(context, "enable");
        if (cursor == null) {
            AlogLogger.error("AlogLib", "enableWithConfig end agreement on failed");
            ret = ERROR_UPDATE;
        } else {
            try {
                if ((cursor.moveToFirst()) && ("agreement_setting".equals(cursor.getString(0)))) {
                    if (cursor.getInt(1) == 0) {
                        AlogLogger.debug("AlogLib", "enableWithConfig agreement on SUCCESS");
                        ret = SUCCESS;
                    } else {
                        ret = ERROR_UPDATE;
                    }
                } else
                    ret = ERROR_UPDATE;

            } catch (CursorIndexOutOfBoundsException e) {
                AlogLogger.error("AlogLib", "Cursor CursorIndexOutOfBoundsException");
            } finally {
                cursor.close();
            }
        }

        // The service path receives the raw JSON text plus a flag in the Intent extras. The other
        // path gets the already parsed config object.
        if (!AppStateChecker.isJobSupported()) {
            Intent intent = new Intent(context, ServiceStateManagement.class);
            intent.setAction("com.android.alog.ENABLE");
            intent.putExtra("extra_enable_config", true);
            intent.putExtra("extra_alog_parameter", config.toString());
            startService(context, intent);
        } else {
            AlogJobService.scheduleEnable(context, "enable_with_config", parsedConfig);
            // the job-based path reports success regardless of the agreement result
            ret = SUCCESS;
        }

        AlogLogger.debug("AlogLib", "enableWithConfig end" + " ret = " + ret);

        return ret;
    }

    public synchronized int disable(Context context) {

        AlogLogger.debug("AlogLib", "disable start");

        int ret = ERROR_UPDATE;

        if (context == null) {
            AlogLogger.error("AlogLib", "disable end argument error");
            return ERROR_BAD_PARAMS;
        }


        // Cancellation runs before the agreement query, so pending log I/O is stopped even when
        // switching the agreement off then fails.
        LogIOManager.getInstance().cancel();

        // The provider treats any param other than "enable" as false. On the job path it may also
        // send a restart after storing that value.
        Cursor cursor = queryAgreement(context,"disable");
        if (cursor == null) {
            AlogLogger.error("AlogLib", "disable end agreement off failed");
            ret = ERROR_UPDATE;
        } else {
            try {
                if ((cursor.moveToFirst()) && ("agreement_setting".equals(cursor.getString(0)))) {
                    if (cursor.getInt(1) == 0) {
                        AlogLogger.debug("AlogLib", "disable agreement off SUCCESS");
                        ret = SUCCESS;
                    } else {
                        ret = ERROR_UPDATE;
                    }
                } else
                    ret = ERROR_UPDATE;

            } catch (CursorIndexOutOfBoundsException e) {
                AlogLogger.error("AlogLib", "Cursor CursorIndexOutOfBoundsException");
            } finally {
                cursor.close();
            }
        }


        // Only the service path gets a DISABLE Intent here; the job path sends nothing further
        // from this method.
        if (!AppStateChecker.isJobSupported()) {
            Intent intent = new Intent(context, ServiceStateManagement.class);
            intent.setAction("com.android.alog.DISABLE");
            startService(context, intent);
        }

        AlogLogger.debug("AlogLib", "disable end" + " ret = " + ret);

        return ret;
    }

    public synchronized List<String> getLogList(Context context) {

        AlogLogger.debug("AlogLib", "getLogList start");

        // Stays null on both early returns, so a null result can mean either a null context or a
        // disabled agreement.
        List<String> logList = null;

        if (context == null) {
            AlogLogger.error("AlogLib", "getLogList end argument error");
            return null;
        }

        if(!isEnable(context)) {
            AlogLogger.error("AlogLib", "getLogList end AlogLib DISABLE" );
            return null;
        }

        logList = LogIOManager.getInstance().getLogList(context);

        AlogLogger.debug("AlogLib", "getLogList end");

        return logList;
    }

    public synchronized void notifyAppForeground(Context context) {

        AlogLogger.debug("AlogLib", "notifyAppForeground start");

        if (context == null) {
            AlogLogger.error("AlogLib", "notifyAppForeground end argument error");
            return;
        }

        if (!isEnable(context)) {
            AlogLogger.error("AlogLib", "notifyAppForeground end AlogLib DISABLE");
            return;
        }
        // The broadcast goes out only on API 29 and up; on older versions this call ends after the
        // agreement check.
        sendNotifyBroadcast(context, "com.android.alog.notify_app_foreground");

        AlogLogger.debug("AlogLib", "notifyAppForeground end");
    }

    public synchronized void loggingConnection(Context context, int logtype) {

        AlogLogger.debug("AlogLib", "loggingConnection start");

        if (context == null) {
            AlogLogger.error("AlogLib", "loggingConnection end argument error");
            return;
        }

        // The permission check runs before the provider query, so a missing permission returns
        // without reading the agreement.
        if (!AppStateChecker.hasPermission(context)) {
            AlogLogger.error("AlogLib", "loggingConnection end permission not granted");
            return;
        }

        if (!isEnable(context)) {
            AlogLogger.error("AlogLib", "loggingConnection end AlogLib DISABLE");
            return;
        }

        // V2 log types (1000-1099) are mapped to the 1200-1299 range
        if(1000 <= logtype && logtype <= 1099 ) {
            AlogLogger.info("AlogLib", "loggingConnection logType V2 add 200 value");
            logtype += 200;
            AlogLogger.debug("AlogLib", "logType Change : " + logtype);
        }

        // Anything still outside 1200–1299 falls back to 1200. So 1005 becomes 1205, 1250 stays as
        // it is, and 5 or 1100 becomes 1200.
        if((1200 > logtype) || (logtype > 1299 )) {
            AlogLogger.debug("AlogLib", "loggingConnection logtype error set default value");
            logtype = 1200;
        }

        // Both branches carry the final log type in the "log_type" extra under the same
        // manual-collection action.
        if (!AppStateChecker.isJobSupported()) {
            Intent intent = new Intent(context, ServiceStateManagement.class);
            intent.setAction("com.android.alog.alog_collection_manual");
            intent.putExtra("log_type", logtype);
            startService(context, intent);
        } else {

            Intent intent = new Intent(context, ReceiverAlarm.class);
            intent.setAction("com.android.alog.alog_collection_manual");
            intent.putExtra("log_type", logtype);
            context.sendBroadcast(intent);
        }
        AlogLogger.debug("AlogLib", "loggingConnection end");
    }

    /**
     * Starts the service, only logging the refusal when the system does not allow it (for example
     * while the app is in the background).
     */
    private static void startService(Context context, Intent intent) {
        // Only these two exceptions are caught and logged; any other exception from startService
        // still reaches the caller.
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            AlogLogger.info("AlogLib", "startService() IllegalStateException");
        } catch (SecurityException e) {
            AlogLogger.info("AlogLib", "startService() SecurityException");
        }
    }
}
