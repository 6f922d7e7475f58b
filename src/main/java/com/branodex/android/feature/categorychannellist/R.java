package com.branodex.android.feature.categorychannellist;

public final class R {

  private R() {
    // Prevents instantiation
  }

  public static final class id {

    public static int channelsCount = 2131362094;

    public static int contentContainer = 2131362153;

    public static int icon = 2131362422;

    public static int list = 2131362487;

    public static int name = 2131362602;

    public static int toolbar = 2131363038;

    private id() {
      // Prevents instantiation
    }
  }

  public static final class layout {

    public static int activity_channelnavigation_categorychannellist = 2131558435;

    private layout() {
      // Prevents instantiation
    }
  }
}
