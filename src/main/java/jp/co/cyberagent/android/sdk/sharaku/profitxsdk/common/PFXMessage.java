/*
 * Message templates for SDK log and error reports, kept as interface constants. Info and English
 * error texts end with a bracketed code, while the warning and invalid-tag texts are Japanese and
 * carry none. PFXAdvertisingIdClient fills the PFXAE templates with java.text.MessageFormat.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common;

public interface PFXMessage {

    //Info
    String COMMON_INFO_SENT_IMPRESSION = "Sent Impression Succeeded[PFXI1001]";
    String COMMON_INFO_AD_CALL_REQUEST = "Sent AdCall Request Succeeded({0})[PFXI1002]";
    /**
     * Example: MessageFormat.format with true and 3 gives "Sent AdCall Response
     * Succeeded(completion=true,3)[PFXI1003]". Under MessageFormat a single quote starts quoted
     * text, so a literal apostrophe added to any template needs to be written ''.
     */
    String COMMON_INFO_AD_CALL_RESPONSE = "Sent AdCall Response Succeeded(completion={0},{1})[PFXI1003]";
    String COMMON_INFO_AD_POOL_ENQUEUE = "AdPool Enqueue({0})[PFXI1004]";
    String COMMON_INFO_AD_POOL_DEQUEUE = "AdPool Dequeue({0})[PFXI1005]";
    String COMMON_INFO_AD_POOL_EXPIRED_QUE_REMOVE = "AdPool Expired Que Remove({0})[PFXI1006]";
    String COMMON_INFO_PREPARE_NATIVEAD = "Prepare NativeAd[PFXI1007]";
    String COMMON_INFO_FETCH_NATIVEAD = "Fetch NativeAd[PFXI1008]";
    String COMMON_INFO_NATIVE_AD_VIEW_LOAD = "NativeAdView Load(isPaused={0})[PFXI1009]";
    String COMMON_INFO_NATIVE_AD_VIEW_PAUSE = "NativeAdView Pause[PFXI1010]";
    String COMMON_INFO_NATIVE_AD_VIEW_RESUME = "NativeAdView Resume[PFXI1011]";

    //Warn
    String COMMON_WARN_NOT_EXIST_AD_SPOT_FOR_ILLEGAL = "広告を表示するための広告枠が画面上に存在しないようです。";
    String COMMON_WARN_AD_CALL_NO_RESPONSE = "広告取得処理は正常に終了しましたが、取得した広告はありません。";
    String COMMON_WARN_AD_POOL_NO_RESPONSE = "広告プール内に表示可能な広告が存在しません。";

    //Error
    String COMMON_ERROR_INVALID_TAG_ID = "tagIdが不正です。（tagId={0}）";
    String COMMON_ERROR_AD_CALL_RESPONSE = "Sent AdCall Response Failed({0})[PFXE1001]";
    String COMMON_ERROR_AD_CALL_RESPONSE_INVALID_FORMAT = "Sent AdCall Response Invalid Format({0})[PFXE1002]";
    String COMMON_ERROR_AD_CALL_NO_RESPONSE = "Sent AdCall Request... No Response[PFXE1003]";
    String COMMON_ERROR_AD_CALL_NO_ADS = "Sent AdCall Request... No Ads[PFXE1004]";
    String COMMON_ERROR_AD_CALL_REQUEST_ON_WEBVIEW = "Sent AdCall Request... WebView Error failingUrl:{0} [PFXE1005]";
    String COMMON_ERROR_AD_CALL_REQUEST_TIMEOUT = "Sent AdCall Request... Timeout({0})[PFXE1006]";

    /**
     * The five PFXAE templates share one layout, {0} cause, {1} class name, {2} method name, {3}
     * extra detail, and differ only in their code prefix.
     */
    String PFXAE0001 = "PFXAE0001:{0}[{1}#{2},{3}]";
    String PFXAE0002 = "PFXAE0002:{0}[{1}#{2},{3}]";
    String PFXAE0003 = "PFXAE0003:{0}[{1}#{2},{3}]";
    String PFXAE0004 = "PFXAE0004:{0}[{1}#{2},{3}]";
    String PFXAE0005 = "PFXAE0005:{0}[{1}#{2},{3}]";
}
