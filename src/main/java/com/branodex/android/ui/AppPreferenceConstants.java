/*
 * Defines the string keys under which app settings, such as ad mediation draw ratios and excluded
 * ad locations, are saved in SharedPreferences.
 */
package com.branodex.android.ui;

/**
 * プリファレンスキーを定義．
 */
public interface AppPreferenceConstants {
    String FIRST_LEARNING_FINISHED = "first_learning_flag2";

    /**
     * 中間配信における入稿枠の抽選比に関する値を
     * sharedpreferenceに保存するためのkey
     */
    String MEDIATION_SLIDE_PROFITX_PROBABILITY = "mediation_slide_profitx_probability";
    /**
     * Each slot type, slide or content, has one probability key per ad source, so four keys in
     * all.
     */
    String MEDIATION_SLIDE_ADGENERATION_PROBABILITY = "mediation_slide_adgeneration_probability";
    String MEDIATION_CONTENT_PROFITX_PROBABILITY = "mediation_content_profitx_probability";
    String MEDIATION_CONTENT_ADGENERATION_PROBABILITY = "mediation_content_adgeneration_probability";

    /**
     * 広告を出さないlocationを指定できるlistを保存する
     */
    String MEDIATION_EXCLUDED_LOCATIONS = "excludeLocations";
}
