package com.android.alog;

/**
 * ログテーブルから読み出し、復号したログ
 */
class LogRecord implements AlogEntry {

    private final String id;
    private final String content;

    LogRecord(String id, String content) {
        this.id = id;
        this.content = content;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getContent() {
        return content;
    }
}
