package com.android.alog;

import android.location.Location;

/**
 * 位置情報のサニタイズチェック
 */
class LocationValidator {

    private LocationValidator() {
    }

    /**
     * 緯度経度が範囲内で、(0,0)ではなく、時刻を持つ位置情報のみ有効とする
     *
     * @param location 位置情報
     * @param checkAccuracy trueの場合は水平精度を持つことも条件とする
     * @return 有効な場合true
     */
    static boolean isValid(Location location, boolean checkAccuracy) {
        if (location == null || location.getProvider() == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            return false;
        }
        if (lat < -90.0 || lat > 90.0 || lon < -180.0 || lon > 180.0) {
            return false;
        }
        if (lat == 0.0 && lon == 0.0) {
            return false;
        }
        if (location.getTime() <= 0) {
            return false;
        }
        if (checkAccuracy && (!location.hasAccuracy() || location.getAccuracy() <= 0)) {
            return false;
        }
        return true;
    }
}
