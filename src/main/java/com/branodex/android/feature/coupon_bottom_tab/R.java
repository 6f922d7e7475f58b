package com.branodex.android.feature.coupon_bottom_tab;

public final class R {
  private R() {
  }

  public static final class id {
    public static int couponTopContainer = 2131362164;
    public static int errorViewContainer = 2131362270;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_coupon_bottom_tab = 2131558616;

    private layout() {
    }
  }
}
