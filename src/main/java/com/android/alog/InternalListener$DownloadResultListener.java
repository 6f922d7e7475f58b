package com.android.alog;

/**
 * Callbacks reporting a download's connection start and end, the downloaded size, and the final
 * result with sizes, elapsed time, connection count and status code.
 */
public interface InternalListener$DownloadResultListener {
    /**
     * ダウンロード終了時に利用する
     * @param fileSize ファイルサイズ
     */
    void onDownloadedEnd(int result, long fileSize, long downloadSize, long elapsetime, int connectCount, long serverLastModified, int statusCode);
    /**
     * コネクション終了時に利用する
     * @param connectionCode レスポンスコード
     */
    boolean onConnectionEnd(long connectionCode);

    /**
     * コネクション開始時に利用する
     * @param startTime 時間
     */
    void onConnectionStart(long startTime);

    /**
     * ダウンロードされたサイズ
     * @param dSize ダウンロードサイズ
     */
    void onDownloadDSize(long dSize);

}
