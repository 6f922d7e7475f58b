/*
 * Stores logs encrypted in two database tables, alogtable and alogsendtable, and reads or deletes
 * them on background threads through one lazily created shared instance. writeLog formats, UTF-8
 * encodes and encrypts a record, inserts it under a time-based ID into both tables and trims each
 * table to its limit. readLogIds and delete start an AsyncTask that does its database work while
 * holding dbLock. On completion or cancellation the task resets state to 0, calls the stored
 * listener once and then drops it. A read or delete requested while state is nonzero is refused
 * with -2.
 */
package com.android.alog;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This manages I/O operation of logs.
 *
 */
class LogIOManager {

    /**
     * Shared instance created on the first getInstance call; nothing shown ever clears it.
     */
    private static LogIOManager instance;
    /**
     * Latest read task, kept so cancel and activeCancel can stop it while state is 1.
     */
    ReadAsyncTask readTask;
    /**
     * Set by readLogIds and cleared after its single callback, so a finished or cancelled read
     * never reports twice.
     */
    AlogLib.ReadResultListener readListener;
    /**
     * Latest delete task, stopped by cancel and activeCancel only while state is 2.
     */
    DeleteAsyncTask deleteTask;
    AlogLib.DeleteResultListener deleteListener;
    // 0: idle, 1: reading, 2: deleting
    int state = 0;

    /**
     * Static monitor that serializes LogDatabase access across writeLog, the count and ID queries
     * and both background tasks.
     */
    static final Object dbLock = new Object();

    private LogIOManager() {
        super();
        AlogLogger.i("LogIOManager", "LogIOManager constructor");
    }

    private String createLogId() {
        // The ID comes from DeviceUtils.timeToId applied to the current wall-clock time in
        // milliseconds, and the same ID keys the record in both tables.
        AlogLogger.i("LogIOManager", "start - createLogID");
        Calendar cal = Calendar.getInstance();
        long timeInMillis = cal.getTimeInMillis();
        String logID = DeviceUtils.timeToId(timeInMillis);
        AlogLogger.i("LogIOManager","end - createLogID logID:" + logID);
        return logID;
    }

    private byte[] decrypt(byte[] data) {
        // Reverses encrypt by building the same key and passing it to LogCipher.decrypt. Returns
        // null for null input or when SHA-256 or UTF-8 is unavailable, and readLogRecords treats a
        // null result as an unreadable record.
        AlogLogger.i("LogIOManager", "start - getDec");
        if (data == null) {
            AlogLogger.i("LogIOManager", "getDec param error end");
            return null;
        }
        final String encryptSalt = "";

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            AlogLogger.w("LogIOManager", "NoSuchAlgorithmException");
            return null;
        }

        try {
            digest.update(encryptSalt.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            AlogLogger.e("LogIOManager", "UnsupportedEncodingException", e);
            return null;
        }

        // The key is the 32-byte SHA-256 digest of the salt's UTF-8 bytes; encrypt derives it the
        // same way, so records written by writeLog can be read back.
        byte[] hashedKey = digest.digest();
        byte[] decData = LogCipher.decrypt(data, hashedKey, new byte[] {});
        AlogLogger.i("LogIOManager", "end - getDec");
        return decData;
    }

    private byte[] encrypt(byte[] data) {
        // Mirror of decrypt using LogCipher.encrypt; a null result makes writeLog return false
        // without writing anything.
        AlogLogger.i("LogIOManager", "start - getEnc");
        if (data == null) {
            AlogLogger.i("LogIOManager", "getEnc param error end");
            return null;
        }

        final String encryptSalt = "";
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            AlogLogger.w("LogIOManager", "NoSuchAlgorithmException");
            return null;
        }

        try {
            digest.update(encryptSalt.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            AlogLogger.e("LogIOManager", "UnsupportedEncodingException", e);
            return null;
        }

        byte[] hashedKey = digest.digest();
        byte[] decData = LogCipher.encrypt(data, hashedKey, new byte[] {});
        AlogLogger.i("LogIOManager", "end - getEnc");
        return decData;
    }

    public synchronized static LogIOManager getInstance() {
        // The static synchronized modifier locks the class, so two first calls cannot each create
        // an instance.
        AlogLogger.i("LogIOManager", "getLogIOManager");

        if (instance == null) {
            instance = new LogIOManager();
        }
        return instance;
    }

    /**
     * To cancel the running read or delete task and drop its listener.
     */
    synchronized void activeCancel() {

        AlogLogger.i("LogIOManager", "start - activeCancel");
        // The listener is cleared before cancel(true), so the task's onCancelled finds null and
        // the caller gets no -3 callback.
        if (readTask != null && state == 1) {
            AlogLogger.i("LogIOManager", "activeCancel read");
            state = 0;
            readListener = null;
            readTask.cancel(true);
        }

        if (deleteTask != null && state == 2) {
            AlogLogger.i("LogIOManager", "activeCancel delete");
            state = 0;
            deleteListener = null;
            deleteTask.cancel(true);
        }

        // State is reset even when no task matched, so a new read or delete can start at once
        // without waiting for onCancelled.
        state = 0;
        AlogLogger.i("LogIOManager", "end - activeCancel");
    }

    /**
     * To cancel current running processes.
     */
    public synchronized void cancel() {

        AlogLogger.i("LogIOManager", "start - cancel");
        // Unlike activeCancel, the listener and state are left in place; the task's onCancelled
        // then resets state to 0 and reports -3 to the listener.
        if (readTask != null && state == 1) {
            AlogLogger.i("LogIOManager", "cancel read");
            readTask.cancel(true);
        }

        if (deleteTask != null && state == 2) {
            AlogLogger.i("LogIOManager", "cancel delete");
            deleteTask.cancel(true);
        }

        AlogLogger.i("LogIOManager", "end - cancel");
    }

    public int delete(Context context, AlogLib.DeleteResultListener listener
                    , List<String> deleteList, int target) {
        // Returns -1 for a null listener and -2 when a task is already running or execute throws
        // IllegalStateException. Returns 0 once the task has started, and the outcome then arrives
        // through the listener.
        AlogLogger.i("LogIOManager", "start - delete");
        if (listener == null) {
            return -1;
        }

        if (state != 0 ) {
            return -2;
        }

        // State and listener are set before execute because the task's callbacks read and reset
        // them.
        state = 2;
        this.deleteListener = listener;

        this.deleteTask = new DeleteAsyncTask(deleteList, target);
        try {
            this.deleteTask.execute(context);
        } catch (IllegalStateException e) {
            AlogLogger.e("LogIOManager", e);
            return -2;
        }
        AlogLogger.i("LogIOManager", "end - delete");
        return 0;
    }

    /**
     * @return the log IDs of the log table, null if context is null.
     */
    List<String> getLogList(Context context) {

        AlogLogger.i("LogIOManager", "getLogList");

        // Reads under dbLock so the ID list is not taken while a task or writeLog is changing the
        // tables.
        synchronized (dbLock) {
            if (context == null) {
                AlogLogger.i("LogIOManager", "getLogList null check error");
                return null;
            }
            return LogDatabase.queryLogIds(context,"alogtable");
        }
    }

    /**
     * @return the number of logs stored in the table.
     */
    int getStoreLogsNum(Context context, String tableName) {
        AlogLogger.i("LogIOManager", "getStoreLogsNum thread name = "
                + Thread.currentThread().getName());
        int storeNum = 0;
        // Java monitors are reentrant, so writeLog can call this while it already holds dbLock.
        synchronized (dbLock) {
            storeNum = LogDatabase.getLogCount(context,tableName);
        }
        AlogLogger.i("LogIOManager", "getStoreLogsNum num:" + storeNum);
        return storeNum;
    }

    synchronized int readLogIds(Context context, AlogLib.ReadResultListener listener
                                ,List<String> logIDList,String tableName) {
        // Follows the same return codes and busy rule as delete, using state 1. The listener later
        // receives 0 with the records, -99 on failure, or -3 on cancellation.
        AlogLogger.i("LogIOManager", "start - read logIDList");
        if (listener == null) {
            return -1;
        }

        if (state != 0 ) {
            return -2;
        }
        state = 1;
        this.readListener = listener;
        this.readTask = new ReadAsyncTask(logIDList,tableName);
        try {
            this.readTask.execute(context);
        } catch (IllegalStateException e) {
            AlogLogger.e("LogIOManager", e);
            return -2;
        }
        AlogLogger.i("LogIOManager", "end - read logIDList");
        return 0;
    }

    /**
     * Reads the records with the given IDs from one table in the background and delivers them to
     * readListener on the main thread.
     */
    public class ReadAsyncTask extends AsyncTask<Context, Integer, Integer> {

        ReadAsyncTask(List<String> logIDList,String tableName) {
            this.logIDList = logIDList;
            this.tableName = tableName;
        }

        private List<String> logIDList;
        private String tableName;
        private List<LogRecord> logRecords;
        private Context context;

        /** {@inheritDoc} */
        @Override
        protected void onCancelled() {
            // AsyncTask calls this instead of onPostExecute after a cancel. It frees the manager
            // and reports -3 with no logs, unless activeCancel has already dropped the listener.
            AlogLogger.i("ReadAsyncTask", "onCancelled");
            state = 0;
            if (readListener != null) {
                readListener.onRead(-3, null);
                readListener = null;
            }
        }

        /** {@inheritDoc} */
        @Override
        protected Integer doInBackground(Context... params) {
            AlogLogger.i("ReadAsyncTask", "doInBackground");
            this.context = params[0];
            // The whole read runs under dbLock, so writes and deletes wait until it ends.
            synchronized (dbLock) {
                this.logRecords = readLogRecords(this.context);
                // Result codes are 1 for cancelled, 2 for a failed read and 0 for success;
                // onPostExecute maps every nonzero code to -99.
                if (isCancelled()) {
                    AlogLogger.i("ReadAsyncTask", "doInBackground isCancelled end");
                    return 1;
                }

                if (this.logRecords == null) {
                    return 2;
                } else {
                    return 0;
                }
            }
        }

        /** {@inheritDoc} */
        @Override
        protected void onPostExecute(Integer result) {
            AlogLogger.i("ReadAsyncTask", "onPostExecute" + result);
            state = 0;
            int errCode;
            if (result == 0) {
                errCode = 0;
            } else {
                errCode = -99;
            }

            if (readListener != null) {
                AlogReadLogs rdLogs;
                if (errCode == 0) {
                    // Wraps a copy of the records as AlogEntry items, which compiles only because
                    // LogRecord is an AlogEntry.
                    rdLogs = new AlogReadLogs(new ArrayList<AlogEntry>(this.logRecords));
                } else {
                    rdLogs = null;
                }
                readListener.onRead(errCode, rdLogs);
                readListener = null;
            }
        }

        /**
         * Read the logs of the table, decrypt them to strings and drop the unreadable ones.
         */
        private List<LogRecord> readLogRecords(Context context) {
            // Returns null when the context is missing, the database cannot be opened, the query
            // yields no cursor or the task is cancelled. Otherwise it returns a possibly empty
            // list in cursor order.
            AlogLogger.i("ReadAsyncTask", "start - readALogDB");

            if (context == null) {
                AlogLogger.i("ReadAsyncTask", "readALogDB param error");
                return null;
            }

            if (!LogDatabase.openDatabase(context,true)) {
                AlogLogger.i("ReadAsyncTask", "getAlogCursor openAlogIDDataBase error");
                return null;
            }

            Cursor cur = LogDatabase.queryLogs(context,logIDList,this.tableName);
            if (cur == null) {
                AlogLogger.i("ReadAsyncTask", "getAlogCursor cur null");
                return null;
            }

            if (isCancelled()) {
                cur.close();
                return null;
            }

            List<LogRecord> logRecList = new ArrayList<LogRecord>() ;
            try {
                final int rowCount = cur.getCount();
                if (cur.moveToFirst()) {
                    // The loop is bounded by rowCount and also stops when moveToNext fails, so
                    // each row is visited at most once.
                    for (int i = 0; i < rowCount; i++) {
                        if (isCancelled()) {
                            cur.close();
                            return null;
                        }
                        // Column 0 holds the log ID and column 1 the encrypted blob.
                        String logId = cur.getString(0);
                        byte[] logDBData = cur.getBlob(1);

                        AlogLogger.i("ReadAsyncTask", "readLogs alogID:" + logId);

                        String rStr = null;

                        byte[] decrypt = LogIOManager.this.decrypt(logDBData);
                        // A record that cannot be decrypted is removed from both tables, since
                        // neither copy could be read later, and the loop then moves to the next
                        // row.
                        if (decrypt == null || decrypt.length <= 0) {
                            AlogLogger.i("ReadAsyncTask", "readLogFiles " +
                                    "decryption err i:" + i);

                            LogDatabase.deleteLog(context,logId,"alogtable");
                            LogDatabase.deleteLog(context,logId,"alogsendtable");
                            if (!cur.moveToNext()) {
                                break;
                            }
                            continue;
                        }

                        try {
                            rStr = new String(decrypt, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            AlogLogger.i("ReadAsyncTask", "readLogFiles " +
                                    "UnsupportedEncodingException i:" + i);
                            AlogLogger.e("ReadAsyncTask", e);

                            LogDatabase.deleteLog(context,logId,"alogtable");
                            LogDatabase.deleteLog(context,logId,"alogsendtable");
                            if (!cur.moveToNext()) {
                                break;
                            }
                            continue;
                        }

                        if (!checkLogVersion(context,rStr)) {// a log of a different version is not read but deleted
                            AlogLogger.i("ReadAsyncTask", "readLogFiles "
                                    + "log version different i:" + i);
                            LogDatabase.deleteLog(context,logId,"alogtable");
                            LogDatabase.deleteLog(context,logId,"alogsendtable");

                            if (!cur.moveToNext()) {
                                break;
                            }
                            continue;// and , to next log.
                        }

                        // An empty decoded string is skipped, but unlike the failures above it is
                        // left in the tables.
                        if (rStr.length() > 0) {
                            logRecList.add(new LogRecord(logId, rStr));
                        }

                        if (!cur.moveToNext()) {
                            break;
                        }
                    }
                }
            } catch (CursorIndexOutOfBoundsException e) {
                // Ends the loop but still returns the records collected before the error.
                AlogLogger.e("ReadAsyncTask", e);
            } finally {
                cur.close();
            }

            // Closes the database that openDatabase opened at the start of this method.
            LogDatabase.closeDatabase();
            AlogLogger.i("ReadAsyncTask", "end - readLogs");
            return logRecList;
        }

        /**
         * Check if log version is right.
         * If true, return TRUE.
         * If false, return FALSE.
         */
        private boolean checkLogVersion(Context context,String log) {
            // The version is the first comma-separated field, so "3,abc" gives 3. It is checked
            // with FlagUtils.check against target 2 for alogsendtable and target 1 for any other
            // table.
            AlogLogger.i("ReadAsyncTask", "start - checkLogVersion");
            String[] split = log.split(",");
            int version = Integer.valueOf(split[0]);

            int target = 1;
            if("alogsendtable".equals(tableName)){
                target = 2;
            }
            AlogLogger.i("ReadAsyncTask", "end - checkLogVersion");
            return FlagUtils.check(version,target);
        }
    }

    /**
     * Deletes in the background as set by the target bit mask: bit 1 removes the given IDs from
     * alogtable, and bit 2 removes every row of alogsendtable. For example, target 3 handles both
     * tables and target 2 only the send table.
     */
    public class DeleteAsyncTask extends AsyncTask<Context, Integer, Integer> {

        /**
         * IDs reported to deleteListener: the requested list on success, or null after any failed
         * table delete.
         */
        private List<String> resultList;

        DeleteAsyncTask(List<String> deleteList,int target) {

            this.deleteList = deleteList;
            this.target = target;
        }

        private List<String> deleteList;
        private int target;

        /** {@inheritDoc} */
        @Override
        protected void onCancelled() {
            AlogLogger.i("DeleteAsyncTask", "onCancelled");
            // Reports -3 together with whatever resultList doInBackground had set by then.
            state = 0;
            if (deleteListener != null) {
                deleteListener.onDelete(-3, resultList);
                deleteListener = null;
            }
        }

        /** {@inheritDoc} */
        @Override
        protected Integer doInBackground(Context... uPlogin) {
            AlogLogger.i("DeleteAsyncTask", "doInBackground");

            Context context = uPlogin[0];
            synchronized (dbLock) {
                int returnValue = 0;

                if ((target & 1) == 1) {
                    // A null list means all IDs currently in alogtable. deleteList is replaced, so
                    // the listener receives the IDs actually targeted.
                    if (deleteList == null) {
                        deleteList = LogDatabase
                                .queryLogIds(context,"alogtable");
                    }

                    boolean delAlog = LogDatabase
                            .deleteLogs(context,deleteList,"alogtable");
                    if (false == delAlog) {
                        AlogLogger.i("DeleteAsyncTask", "doInBackground delete error read table");
                        resultList = null;
                        returnValue = 2;
                    } else {
                        AlogLogger.i("DeleteAsyncTask", "doInBackground delete success read table");
                        resultList = deleteList;
                    }
                }

                if ((target & 2) == 2) {
                    // The send table is always emptied in full, and deleteList does not limit it.
                    List<String> deteteListSend = LogDatabase
                            .queryLogIds(context,"alogsendtable");
                    boolean delAlogSend = LogDatabase
                            .deleteLogs(context,deteteListSend,"alogsendtable");
                    if (false == delAlogSend) {
                        AlogLogger.i("DeleteAsyncTask", "doInBackground delete error send table");
                        resultList = null;
                        returnValue = 2;
                    } else {
                        AlogLogger.i("DeleteAsyncTask", "doInBackground delete success send table");
                        // A failed read-table delete keeps its error and its null list.
                        if (returnValue == 0) {
                            resultList = deleteList;
                        }
                    }
                }

                // Cancellation is checked only after both deletes, so rows already removed stay
                // removed and the code becomes 1.
                if (isCancelled()) {
                    AlogLogger.i("DeleteAsyncTask", "doInBackground isCancelled");
                    returnValue = 1;
                }
                return returnValue;
            }
        }

        /** {@inheritDoc} */
        @Override
        protected void onPostExecute(Integer result) {
            AlogLogger.i("DeleteAsyncTask", "onPostExecute" + result);
            // A code of 2 from a failed table delete becomes -99 and is reported with a null
            // resultList.
            state = 0;
            int errCode;
            if (result == 0) {
                errCode = 0;
            } else {
                errCode = -99;
            }

            if (deleteListener != null) {
                deleteListener.onDelete(errCode, resultList);
                deleteListener = null;
            }
        }
    }

    /**
     * ALog入力
     */
    synchronized boolean writeLog(Context context,int target,LogData logData, int maxStoreNum,
            int maxStoreSendNum) {
        // Returns true only if the record was stored in alogtable. A null context or null log
        // data, an empty formatted log, or an encoding or encryption failure returns false without
        // touching the database.
        AlogLogger.i("LogIOManager", "start - write thread name = " + Thread.currentThread().getName());
        boolean isSucceeded = false;
        if (context == null || logData == null) {
            return false;
        }

        // Holding dbLock across the insert and the trimming keeps background tasks from running in
        // between.
        synchronized (dbLock) {

            String log = LogFormatter.format(target,logData);
            AlogLogger.i("LogIOManager", "write formatLogData: [" + log + "]");

            if (log == null || log.equals("")) {
                return false;
            }

            byte [] logByte;
            try {
                logByte = log.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                AlogLogger.i("LogIOManager", "write "
                        + "UnsupportedEncodingException getBytes(UTF-8)");
                return false;
            }

            byte[] encrypt = LogIOManager.this.encrypt(logByte);
            if (encrypt == null) {
                AlogLogger.i("LogIOManager", "write encrypt err");
                return false;
            }

            // One ID is created per write and used for both table inserts below.
            String newLogID = createLogId();
            isSucceeded = LogDatabase.insertLog(context,newLogID,encrypt,"alogtable");
            if (isSucceeded) {
                int storeNum = getStoreLogsNum(context, "alogtable");
                AlogLogger.i("LogIOManager", "write maxStoreNum:" + maxStoreNum);
                AlogLogger.i("LogIOManager", "write storeNum:" + storeNum);

                // Trims the oldest rows one at a time: with maxStoreNum 100 and storeNum 103 there
                // are three deleteOldestLog calls, leaving 100 rows.
                if(maxStoreNum < storeNum) {
                    int deleteNum = storeNum - maxStoreNum;
                    for(int i = 0;i < deleteNum;i++){
                        LogDatabase.deleteOldestLog(context,"alogtable");
                    }
                }

                // The same ID and ciphertext go into the send table, which has its own limit; this
                // insert's result does not affect the return value.
                LogDatabase.insertLog(context,newLogID,encrypt,"alogsendtable");
                int storeSendNum = getStoreLogsNum(context, "alogsendtable");
                AlogLogger.i("LogIOManager", "write maxStoreSendNum:" + maxStoreSendNum);
                AlogLogger.i("LogIOManager", "write storeSendNum:" + storeSendNum);
                // Trims against maxStoreSendNum as above, so a limit of 0 with 5 stored rows gives
                // five deletions.
                if(maxStoreSendNum < storeSendNum) {
                    int deleteNum = storeSendNum - maxStoreSendNum;
                    for(int i = 0;i < deleteNum;i++){
                        LogDatabase.deleteOldestLog(context,"alogsendtable");
                    }
                }
            }
        }
        AlogLogger.i("LogIOManager", "end - write :" + isSucceeded);
        return isSucceeded;
    }

}
