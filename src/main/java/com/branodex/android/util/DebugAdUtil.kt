package com.branodex.android.util

/**
 * 広告SDKのデバッグ設定に関するクラス
 */
object DebugAdUtil {

    // ssp指定しない項目用のsspSelect表示文字列
    const val DEBUG_SSP_SELECT_TEXT_DEFAULT = "指定しない"
    // ssp非表示項目用のsspSelect表示文字列
    const val DEBUG_SSP_SELECT_TEXT_HIDE_SSP = "SSP非表示"

    // 広告APIエンドポイント切り替え
    const val DEBUG_ENDPOINT_MEDIATION_PREF_KEY = "debug_pref_key_switch_endpoint_ad_api"
    // mediation ssp選択
    const val DEBUG_SSP_MEDIATION_PREF_KEY = "debug_pref_key_super_mediation_ssp"
    // article format ssp選択
    const val DEBUG_SSP_ARTICLE_FORMAT_MEDIATION_PREF_KEY = "debug_pref_key_super_mediation_article_ssp_format"
}
