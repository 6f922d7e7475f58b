/*
 * Collects article impression logs in memory and hands them out as JSON batches. addLog rejects a
 * log already present in the session list or the pending list, and otherwise appends it to both.
 * sendLog or sendLogIfNeeded later drains the pending list, while the session list keeps its
 * entries until resetSession, so a log sent earlier in the session is still refused. A single
 * process-wide instance is returned by getInstance.
 */
package com.branodex.android.data.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.branodex.android.entity.ArticleImpLog;
import com.branodex.android.util.TaskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.functions.Action1;

public final class ArticleImpLogManager {
    private Gson gson = null;
    private static ArticleImpLogManager instance;
    /**
     * Holds the logs seen since the last resetSession. It is used only for duplicate checks and is
     * never serialised.
     */
    private final List<ArticleImpLog> sessionLogs;
    /**
     * Holds the logs not yet handed to a sendLog batch.
     */
    private final List<ArticleImpLog> pendingLogs;

    /**
     * Batch size for sendLogIfNeeded. With 9 pending nothing is sent; with 10 or more, every
     * pending log is sent in one batch.
     */
    private static final int LOGS_COUNT_THRESHOLD = 10;

    private ArticleImpLogManager() {
        this.sessionLogs = new CopyOnWriteArrayList<>();
        this.pendingLogs = new CopyOnWriteArrayList<>();
    }

    public static ArticleImpLogManager getInstance() {
        if (instance == null) {
            instance = new ArticleImpLogManager();
        }
        return instance;
    }

    /**
     * returns true when the log is newly added.
     */
    public boolean addLog(@NonNull final ArticleImpLog log) {
        // Duplicates are detected through ArticleImpLog equality, checked against both lists.
        if (sessionLogs.contains(log) || pendingLogs.contains(log)) {
            return false;
        }
        sessionLogs.add(log);
        pendingLogs.add(log);
        return true;
    }

    /**
     * Only the session list is cleared. Pending logs still wait for the next send, and a log that
     * is still pending cannot be added twice.
     */
    public void resetSession() {
        sessionLogs.clear();
    }

    public void sendLog(Action1<String> callback) {
        // The copy is what gets serialised, so removing it from the shared list does not affect
        // this batch.
        final List<ArticleImpLog> logs = new ArrayList<>(pendingLogs);
        try {
            pendingLogs.removeAll(logs);
        } catch (ArrayIndexOutOfBoundsException e) {
            return;
        }

        // Serialisation and the callback run inside the task given to TaskUtil.execute, not during
        // this call.
        TaskUtil.execute(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                final String json = toJsonPayload(logs);
                // An empty snapshot produces null, so the callback is not called when nothing was
                // pending.
                if (json != null && !json.isEmpty()) {
                    callback.call(json);
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Nullable
    private String toJsonPayload(final List<ArticleImpLog> logs) {
        if (logs.isEmpty()) {
            return null;
        }

        if (gson == null) {
            gson = new Gson();
        }

        Map<String, Object> map = new HashMap<>();
        // The payload is a single JSON object with the whole batch under the key logs.
        map.put("logs", logs);
        return gson.toJson(map);
    }

    private boolean hasPendingBatch() {
        return pendingLogs.size() >= LOGS_COUNT_THRESHOLD;
    }

    public void sendLogIfNeeded(Action1<String> callback) {
        if (hasPendingBatch()) {
            sendLog(callback);
        }
    }

}
