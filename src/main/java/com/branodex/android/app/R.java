package com.branodex.android.app;

public final class R {
  private R() {
  }

  public static final class raw {
    private raw() {
    }

    public static int third_party_license_metadata = 2131820553;

    public static int third_party_licenses = 2131820554;
  }

  public static final class string {
    private string() {
    }

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886246;

    public static int default_web_client_id = 2131886300;

    public static int firebase_database_url = 2131886452;

    public static int gcm_defaultSenderId = 2131886469;

    public static int google_api_key = 2131886474;

    public static int google_app_id = 2131886475;

    public static int google_crash_reporting_api_key = 2131886476;

    public static int google_storage_bucket = 2131886477;

    public static int project_id = 2131886664;
  }
}
