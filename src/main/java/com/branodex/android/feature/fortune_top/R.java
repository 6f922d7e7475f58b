package com.branodex.android.feature.fortune_top;

public final class R {
  private R() {
  }

  public static final class color {
    public static int day_of_week_text_color = 2131099833;

    public static int love_text_color = 2131099966;

    public static int money_text_color = 2131100004;

    public static int move_to_channel_button = 2131100015;

    public static int saturday = 2131100109;

    public static int sunday = 2131100120;

    public static int text_color = 2131100134;

    public static int total_text_color = 2131100145;

    public static int work_text_color = 2131100164;

    private color() {
    }
  }

  public static final class drawable {
    public static int bairth_date_setting_background = 2131230847;

    public static int detail_button_background = 2131231032;

    public static int divider_fortune_thick = 2131231033;

    public static int divider_fortune_thin = 2131231034;

    public static int icon_crown = 2131231278;

    public static int icon_fortune = 2131231279;

    public static int icon_forward = 2131231280;

    public static int icon_half_star = 2131231281;

    public static int icon_park_outline_expressionless_face = 2131231283;

    public static int icon_park_outline_grinning_face_with_tightly_closed_eyes_open_mouth = 2131231284;

    public static int icon_park_outline_neutral_face = 2131231285;

    public static int icon_park_outline_smiling_face = 2131231286;

    public static int icon_park_outline_weary_face = 2131231287;

    public static int icon_star = 2131231290;

    public static int icon_zero_star = 2131231291;

    public static int lucky_color_circle = 2131231301;

    public static int move_to_channel_button_background = 2131231313;

    public static int today_fortune_background = 2131231354;

    public static int weekly_total_background = 2131231371;

    private drawable() {
    }
  }

  public static final class id {
    public static int button = 2131362060;

    public static int channel = 2131362088;

    public static int constellationImage = 2131362139;

    public static int constellationName = 2131362141;

    public static int constellationRank = 2131362143;

    public static int date = 2131362176;

    public static int day = 2131362180;

    public static int dayOfWeek = 2131362181;

    public static int detailButton = 2131362203;

    public static int errorStub = 2131362267;

    public static int face = 2131362324;

    public static int fifth = 2131362330;

    public static int first = 2131362336;

    public static int fivePoints = 2131362339;

    public static int fortuneTopLayout = 2131362365;

    public static int fourPoints = 2131362367;

    public static int fourth = 2131362368;

    public static int icon = 2131362422;

    public static int love = 2131362507;

    public static int loveStars = 2131362508;

    public static int luckyColor = 2131362512;

    public static int luckyColorCircle = 2131362513;

    public static int luckyColorTitle = 2131362515;

    public static int luckyItem = 2131362516;

    public static int luckyItemTitle = 2131362517;

    public static int many = 2131362521;

    public static int money = 2131362562;

    public static int moneyStars = 2131362563;

    public static int onePoint = 2131362650;

    public static int period = 2131362679;

    public static int rankingButton = 2131362741;

    public static int recyclerview = 2131362748;

    public static int second = 2131362878;

    public static int settingButton = 2131362889;

    public static int seventh = 2131362890;

    public static int sixth = 2131362904;

    public static int summary = 2131362960;

    public static int third = 2131363016;

    public static int threePoints = 2131363017;

    public static int title = 2131363029;

    public static int total = 2131363047;

    public static int totalRankNumber = 2131363048;

    public static int totalRankPrefix = 2131363049;

    public static int totalRankSuffix = 2131363050;

    public static int totalStars = 2131363051;

    public static int twoPoints = 2131363064;

    public static int view = 2131363093;

    public static int work = 2131363148;

    public static int workStars = 2131363149;

    private id() {
    }
  }

  public static final class layout {
    public static int daily_point = 2131558567;

    public static int fortune_point_with_stars = 2131558603;

    public static int fragment_fortune_top = 2131558619;

    public static int row_fortune_detail_button = 2131558760;

    public static int row_fortune_footer = 2131558766;

    public static int row_fortune_ranking_button = 2131558767;

    public static int row_fortune_stars = 2131558772;

    public static int row_fortune_summary = 2131558773;

    public static int row_fortune_top_header = 2131558774;

    public static int row_fortune_top_today = 2131558775;

    public static int row_fortune_week = 2131558776;

    private layout() {
    }
  }

  public static final class string {
    public static int birth_date_setting = 2131886209;

    public static int constellation_rank = 2131886294;

    public static int detail_button = 2131886317;

    public static int fortune_channel_more_fun = 2131886458;

    public static int fortune_channel_title = 2131886459;

    public static int fortune_many = 2131886460;

    public static int fortune_top_date = 2131886464;

    public static int fortune_top_header = 2131886465;

    public static int fortune_top_provider = 2131886466;

    public static int fortune_top_week = 2131886467;

    public static int fortune_top_weekly_period = 2131886468;

    public static int love = 2131886514;

    public static int lucky_color_title = 2131886515;

    public static int lucky_item_title = 2131886516;

    public static int money = 2131886567;

    public static int move_to_channel = 2131886595;

    public static int total = 2131886836;

    public static int total_rank_prefix = 2131886837;

    public static int total_rank_suffix = 2131886838;

    public static int work = 2131887210;

    private string() {
    }
  }
}
