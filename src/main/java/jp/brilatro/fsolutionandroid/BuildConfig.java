package jp.brilatro.fsolutionandroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "jp.brilatro.fsolutionandroid";
  public static final String LIBRARY_PACKAGE_NAME = "jp.brilatro.fsolutionandroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "play_branodexProd";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "0.7.3";
  // Fields from product flavor: billing
  public static final String FLAVOR_billing = "play_branodex";
  // Fields from product flavor: server
  public static final String FLAVOR_server = "prod";
}
