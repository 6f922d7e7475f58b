package com.branodex.android.feature.fortune_ranking;

public final class R {
  private R() { }

  public static final class color {
    private color() { }

    public static int rank_1 = 2131100095;

    public static int rank_2 = 2131100096;

    public static int rank_3 = 2131100097;

    public static int text_color = 2131100134;
  }

  public static final class id {
    private id() { }

    public static int button = 2131362060;

    public static int channel = 2131362088;

    public static int constellation = 2131362138;

    public static int errorStub = 2131362267;

    public static int forward = 2131362366;

    public static int icon = 2131362422;

    public static int many = 2131362521;

    public static int period = 2131362679;

    public static int rank = 2131362739;

    public static int recyclerView = 2131362746;

    public static int summary = 2131362960;

    public static int textView2 = 2131363004;

    public static int title = 2131363029;
  }

  public static final class layout {
    private layout() { }

    public static int activity_fortune_ranking = 2131558444;

    public static int row_fortune_ranking_footer = 2131558768;

    public static int row_fortune_ranking_header = 2131558769;

    public static int row_fortune_ranking_summary = 2131558770;

    public static int row_fortune_ranking_summary_footer = 2131558771;
  }

  public static final class string {
    private string() { }

    public static int constellation_birthday = 2131886292;

    public static int fortune_ranking_header = 2131886461;

    public static int fortune_ranking_title = 2131886462;

    public static int rank = 2131886673;
  }
}
