package com.android.alog;

/**
 * 読み出したログ1件 (ログIDとログ文字列)
 */
interface AlogEntry {

    /**
     * @return ログID
     */
    String getID();

    /**
     * @return ログ文字列 (CSV 1行)
     */
    String getContent();
}
