package com.android.alog;

import android.location.Location;

/**
 * 測位結果 (位置情報と測位状態)
 */
class LocationData {

    /**
     * 測位状態
     */
    enum LocationStatus {
        /** 測位成功 */
        SUCCESS,
        /** 測位タイムアウト */
        TIMEOUT,
        /** プロバイダ無効 */
        DISABLED,
        /** 権限なし */
        NO_PERMISSION,
        /** 未測位 */
        NONE
    }

    final Location location;
    final LocationStatus status;

    LocationData(Location location, LocationStatus status) {
        this.location = location;
        this.status = status;
    }
}
