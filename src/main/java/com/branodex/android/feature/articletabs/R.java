package com.branodex.android.feature.articletabs;

public final class R {

  private R() {
  }

  public static final class color {
    public static int articletabs_fab_bg = 2131099728;

    public static int articletabs_fab_bg_v1 = 2131099729;

    private color() {
    }
  }

  public static final class dimen {
    public static int channelnavigation_home_v1_elevation = 2131165397;

    private dimen() {
    }
  }

  public static final class id {
    public static int articleTabsErrorView = 2131361972;

    public static int channelNavigationButton = 2131362092;

    public static int negativeMargin = 2131362614;

    public static int newLabel = 2131362621;

    public static int tabPager = 2131362973;

    public static int tabsProgress = 2131362975;

    public static int viewPager = 2131363094;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_article_tabs = 2131558608;

    private layout() {
    }
  }

  public static final class raw {
    public static int ids = 2131820545;

    private raw() {
    }
  }
}
