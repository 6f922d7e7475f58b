package com.branodex.android.feature.weather_news;

public final class R {
  private R() {
  }

  public static final class id {
    public static int action_settings = 2131361865;

    public static int btnRainCloudRadar = 2131362051;

    public static int center_guide_line = 2131362080;

    public static int dailyWeatherScrollView = 2131362172;

    public static int daily_weather_view = 2131362173;

    public static int hourly_weather_view = 2131362418;

    public static int overlayAdContainer = 2131362657;

    public static int precipitation_text_view = 2131362707;

    public static int weather_change_of_precipitation = 2131363119;

    public static int weather_change_of_precipitation_title = 2131363120;

    public static int weather_color_bar = 2131363121;

    public static int weather_content = 2131363122;

    public static int weather_date = 2131363123;

    public static int weather_high_temperature = 2131363124;

    public static int weather_image_left = 2131363125;

    public static int weather_image_middle = 2131363126;

    public static int weather_image_right = 2131363127;

    public static int weather_images = 2131363128;

    public static int weather_low_temperature = 2131363129;

    public static int weather_name = 2131363130;

    public static int weather_place_name = 2131363131;

    public static int weather_precipitation = 2131363132;

    public static int weather_precipitation_scale = 2131363133;

    public static int weather_precipitation_title = 2131363134;

    public static int weather_temperature = 2131363135;

    public static int weather_time = 2131363136;

    public static int weather_week_date = 2131363137;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_weather_news = 2131558465;

    public static int daily_weather_cell = 2131558568;

    public static int hourly_weather_cell = 2131558628;

    private layout() {
    }
  }

  public static final class menu {
    public static int menu_weather_news = 2131623940;

    private menu() {
    }
  }
}
