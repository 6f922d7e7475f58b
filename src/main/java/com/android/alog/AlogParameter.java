/*
 * Holds collection settings as public mutable fields with defaults set at declaration, so a new
 * instance starts from those defaults. The fields fall into groups by prefix (Auto, Bl, Manual,
 * Passive, OutOfService), with separate background (Bg) and API26 variants for several of them.
 */
package com.android.alog;

import java.util.ArrayList;

public class AlogParameter {

    /**
     * Not set by the constructor, so this stays null until a caller assigns a list.
     */
    public ArrayList<Integer> mAlogJobID;

    /**
     * The daily total and overall total are separate limits with their own defaults.
     */
    public int mTotalDailyMaxLogCount = 100;
    public int mTotalMaxLogCount = 20;

    public int mAutoEnable = 1;
    public int mAutoMaxLogCount = 10;
    public int mAutoMaxLogCountAPI26 = 10;
    public int mAutoRateRestrict = 0;
    public int mAutoEnableBg = 0;
    public int mAutoMaxLogCountBg = 0;
    public int mAutoMaxLogCountBgAPI26 = 0;
    public int mAutoRateRestrictBg = 0;
    public int mAutoCollectionSpan = 1800;
    public int mAutoCollectionSpanAPI26 = 1800;
    public int mAutoWifiRestrict = 50;

    public int mBlEnable = 0;
    public int mBlMaxLogCount = 0;
    public int mBlRateRestrict = 0;
    public int mBlCollectionSpan = 60;
    public int mBlEnableBg = 0;
    public int mBlMaxLogCountBg = 0;
    public int mBlRateRestrictBg = 0;
    public int mBlCollectionSpanBg = 60;
    public int mBlWifiRestrict = 50;

    public int mManualEnable = 0;
    public int mManualMaxLogCount = 0;
    public int mManualRateRestrict = 0;
    public int mManualCollectionSpan = 60;
    public int mManualEnableBg = 0;
    public int mManualMaxLogCountBg = 0;
    public int mManualRateRestrictBg = 0;
    public int mManualCollectionSpanBg = 60;
    public int mManualWifiRestrict = 50;

    public int mPassiveEnable = 0;
    public int mPassiveMaxLogCount = 0;
    public int mPassiveRateRestrict = 0;
    public int mPassiveMaxContinuousCount = 2;
    public int mPassiveReceiveCount = 3;
    public int mPassiveProviderNonGpsRateRestrict = 87;

    public int mOutOfServiceEnable = 0;
    public int mOutOfServiceMaxLogCount = 20;
    public int mOutOfServiceMaxSimpleLogCount = 5;

    /**
     * Does nothing, so every value comes from the field defaults above.
     */
    public AlogParameter() {

    }
}
