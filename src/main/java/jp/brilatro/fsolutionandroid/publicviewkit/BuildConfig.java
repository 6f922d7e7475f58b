package jp.brilatro.fsolutionandroid.publicviewkit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "jp.brilatro.fsolutionandroid.publicviewkit";
  @Deprecated
  public static final String APPLICATION_ID = "jp.brilatro.fsolutionandroid.publicviewkit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "play_partnerProd";
  public static final String FLAVOR_server = "prod";
  public static final String FLAVOR_billing = "play_partner";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "0.7.3";
}
