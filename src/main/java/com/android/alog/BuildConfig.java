package com.android.alog;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.alog";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ModelV2";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /**
   * ログ出力フラグ
   **/
  public static final boolean DEBUG_LOG = false;

  /**
   * エラーログ出力フラグ
   **/
  public static final boolean ERROR_LOG = false;

  /**
   * インフォログ出力フラグ
   **/
  public static final boolean INFO_LOG = false;

  /**
   * ワーニングログ出力フラグ
   **/
  public static final boolean WARNING_LOG = false;

  /**
   * 5Gログ出力フラグ
   **/
  public static final boolean DEBUG_FLAG_5G_NETWORK = false;

  /**
   * 5G 5近傍ログ出力フラグ
   **/
  public static final boolean DEBUG_FLAG_5G_NEIGHBOR5_INFO = false;

  /**
   * 5G カバレッジログ出力フラグ
   **/
  public static final boolean DEBUG_FLAG_5G_INFO = false;

  /**
   * 暗号化無しログ出力フラグ
   **/
  public static final boolean DEBUG_FLAG_UNENCODE = false;

  /**
   * ログ送信フラグ
   **/
  public static final boolean FUNCTION_LOG_SEND = true;

  /**
   * 逐次測位機能ON/OFF
   **/
  public static final boolean FUNCTION_LOCATION_GET_SHORT = true;

  /**
   * 圏外デバッグフラグ
   **/
  public static final boolean DEBUG_OUT_OF_SERVICE = false;

  /**
   * プロバイダ取得デバッグフラグ
   **/
  public static final boolean DEBUG_GET_PROVIDER = false;

  /**
   * ファイル出力フラグ
   **/
  public static final boolean DEBUG_FLAG_FILEOUTPUT = false;

  /**
   * Server テストサーバー使用フラグ
   **/
  public static final boolean TEST_SERVER = false;

  /**
   * OS バージョン
   **/
  public static final int SUPPORT_OS_VERSION = 29;
  /**
   * SDK バージョン
   **/
  public static final String SDK_VERSION = "02.08.04";

  /**
   * ログ送信機能のログ出力有り無し判定
   **/
  public static final boolean DEBUG_OUTPUT_SEND_LOG = false;

  /**
   * ダウンロードテスト SDカードにあるものを読み込む
   **/
  public static final boolean DEBUG_DOWNLOAD_FILE_FROMSD = false;
}
