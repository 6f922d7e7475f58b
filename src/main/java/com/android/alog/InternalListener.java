package com.android.alog;

import android.location.Location;

import java.util.List;

/**
 * Alog内部で使用するリスナー
 */
interface InternalListener {

    /**
     * ログ取得処理の終了を通知する
     */
    interface AlogCollectionEndListener {
        /**
         * ログ取得処理の終了通知
         * @param isContinue 処理を継続するかどうか
         * @param errorCode エラーコード
         */
        void onAlogRsult(boolean isContinue, int errorCode);

        /**
         * 強制的にログを終了する場合に呼び出す
         */
        void onAlogForceStop();
    }

    /**
     * ログ出力の送信終了を通知する用のリスナー
     */
    interface AlogSendEndListener {
        /**
         * ログ送信の結果を通知する
         * @param isYes 送信結果
         */
        void onSendResult(boolean isYes);
    }

    /**
     * Callbacks reporting a download's connection start and end, the downloaded size, and the final
     * result with sizes, elapsed time, connection count and status code.
     */
    interface DownloadResultListener {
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

    /**
     * Receives network and GPS positions with their status, pressure readings and availability,
     * satellite signal strengths, and notice of a mock provider. onCollectComplete signals that all
     * location processing has finished.
     */
    interface LocationResultListener {
        /**
         * 位置情報処理を全部終了した場合に、この関数が呼び出される
         */
        void onCollectComplete();

        /**
         * 取得したNetworkの位置情報の通知を行う
         * @param location 位置情報
         * @param status ステータス
         */
        void onNetworkLocation(Location location, LocationData.LocationStatus status);

        /**
         * 取得したGPSの位置情報の通知を行う
         * @param location 位置情報
         * @param status ステータス
         */
        void onGPSLocation(Location location, LocationData.LocationStatus status);

        /**
         * 取得した気圧情報の通知を行う
         * @param data 気圧情報
         */
        void onPressure(PressureData data);

        /**
         * 気圧が取れるかどうかが判断できる
         * @param hasPressure 気圧が取れるかどうか
         */
        void onHasPressure(boolean hasPressure);

        /**
         * 衛星情報を取得した時に、衛星情報を通知する
         * @param snrs 信号強度の配列
         */
        void onGpsSatellites(List<Float> snrs);

        /**
         * MockLocation情報を取得した場合に、この関数が呼び出される
         */
        void onFromMockProvider();
    }
}
