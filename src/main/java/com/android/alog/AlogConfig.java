package com.android.alog;

/**
 * 内部で使用する収集設定
 * AlogParameterの設定値に、補正モード (アプリ前面化契機の短間隔収集) の設定を加える
 */
class AlogConfig extends AlogParameter {

    /** 補正モードを再開できるまでの待ち時間 (秒) */
    public int boostWaitSec = 3600;

    /** 補正モード2回目以降の収集間隔 (秒) */
    public int boostSpanSec = 60;

    /** 補正モードの最大収集回数 */
    public int boostMaxCount = 3;

    AlogConfig() {
        super();
    }
}
