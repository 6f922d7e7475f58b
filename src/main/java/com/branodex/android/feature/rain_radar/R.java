package com.branodex.android.feature.rain_radar;

public final class R {
  private R() {
  }

  public static final class color {
    public static int blue_rain = 2131099761;

    public static int dark_text = 2131099831;

    public static int gray_rain = 2131099938;

    public static int light_blue_rain = 2131099959;

    public static int orange_rain = 2131100076;

    public static int rain_radar_accent = 2131100094;

    public static int red_rain = 2131100101;

    public static int thumb_shadow = 2131100138;

    public static int timeline = 2131100139;

    private color() {
    }
  }

  public static final class drawable {
    public static int bg_bottom_sheet = 2131230880;

    public static int bg_bottom_sheet_dragger = 2131230881;

    public static int ic_marker = 2131231203;

    public static int ic_navigation = 2131231227;

    public static int ic_reload = 2131231241;

    private drawable() {
    }
  }

  public static final class id {
    public static int areaSettingButton = 2131361965;

    public static int blueRainText = 2131362020;

    public static int bottomSheetLayout = 2131362029;

    public static int draggerView = 2131362232;

    public static int forecastText = 2131362362;

    public static int googleImage = 2131362382;

    public static int grayRainText = 2131362385;

    public static int lightBlueRainText = 2131362478;

    public static int mapFragment = 2131362522;

    public static int markerImage = 2131362524;

    public static int navigationButton = 2131362607;

    public static int orangeRainText = 2131362652;

    public static int progressBar = 2131362717;

    public static int rainColorLayout = 2131362733;

    public static int rainRadarLayout = 2131362737;

    public static int redRainText = 2131362749;

    public static int reloadButton = 2131362754;

    public static int timeSeekBar = 2131363025;

    public static int timeText = 2131363026;

    public static int timelineView = 2131363028;

    public static int toolbar = 2131363038;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_rain_radar = 2131558457;

    private layout() {
    }
  }

  public static final class string {
    public static int blue_rain = 2131886215;

    public static int forecast = 2131886457;

    public static int gray_rain = 2131886478;

    public static int light_blue_rain = 2131886500;

    public static int orange_rain = 2131886648;

    public static int rain_radar_area_setting = 2131886665;

    public static int rain_radar_now = 2131886671;

    public static int rain_radar_title = 2131886672;

    public static int red_rain = 2131886678;

    private string() {
    }
  }
}
