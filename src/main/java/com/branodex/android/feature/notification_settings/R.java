package com.branodex.android.feature.notification_settings;

public final class R {
  private R() {}

  public static final class array {
    public static int entries_evening_notification_time = 0x7f030007;

    public static int entries_morning_notification_time = 0x7f030008;

    public static int entries_night_notification_time = 0x7f030009;

    public static int entries_noon_notification_time = 0x7f03000a;

    public static int values_evening_notification_time = 0x7f030014;

    public static int values_morning_notification_time = 0x7f030015;

    public static int values_night_notification_time = 0x7f030016;

    public static int values_noon_notification_time = 0x7f030017;

    private array() {}
  }

  public static final class id {
    public static int baseLayout = 0x7f0a00cf;

    public static int errorLayout = 0x7f0a01d9;

    public static int notificationSettingButton = 0x7f0a034a;

    public static int notificationSettingDescriptionText = 0x7f0a034b;

    public static int notificationSettingLayout = 0x7f0a034c;

    public static int notificationSettingTitleText = 0x7f0a034d;

    public static int preferenceLayout = 0x7f0a0394;

    public static int progressBar = 0x7f0a039d;

    private id() {}
  }

  public static final class layout {
    public static int activity_notification_settings = 0x7f0d0036;

    private layout() {}
  }

  public static final class string {
    public static int category_news = 0x7f120092;

    public static int key_breaking_notification_enable = 0x7f120199;

    public static int key_evening_notification_time = 0x7f12019a;

    public static int key_morning_notification_time = 0x7f12019b;

    public static int key_night_notification_time = 0x7f12019c;

    public static int key_noon_notification_time = 0x7f12019d;

    public static int setting_notification = 0x7f1202a4;

    public static int title_breaking_notification_enable = 0x7f1202e9;

    public static int title_evening_notification_time = 0x7f1202ea;

    public static int title_morning_notification_time = 0x7f1202eb;

    public static int title_night_notification_time = 0x7f1202ec;

    public static int title_noon_notification_time = 0x7f1202ed;

    public static int toast_update_error = 0x7f1202f3;

    private string() {}
  }

  public static final class xml {
    public static int preference_notifications = 0x7f150008;

    private xml() {}
  }
}
