package com.android.alog;

import java.util.HashMap;
import java.util.Map;

/**
 * 1回のログ収集で得た端末状態 (CSVの列名と値)
 */
class LogData {

    private final Map<String, String> values = new HashMap<>();

    /**
     * 値を設定する。nullの場合は何もしない
     */
    void put(String column, Object value) {
        if (column != null && value != null) {
            values.put(column, String.valueOf(value));
        }
    }

    String get(String column) {
        return values.get(column);
    }

    boolean has(String column) {
        return values.containsKey(column);
    }
}
