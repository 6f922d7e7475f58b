package com.android.alog;

/**
 * 気圧センサーの測定値
 */
class PressureData {

    /** 気圧 (hPa) */
    final float pressure;
    /** 測定時刻 (ミリ秒) */
    final long time;

    PressureData(float pressure, long time) {
        this.pressure = pressure;
        this.time = time;
    }
}
