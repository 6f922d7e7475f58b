package com.android.alog;

import android.location.Location;

import java.util.List;

/**
 * Receives network and GPS positions with their status, pressure readings and availability,
 * satellite signal strengths, and notice of a mock provider. onCollectComplete signals that all
 * location processing has finished.
 */
public interface InternalListener$LocationResultListener {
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
