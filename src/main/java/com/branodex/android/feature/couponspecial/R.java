package com.branodex.android.feature.couponspecial;

public final class R {
  private R() { /* cannot be instantiated */ }

  public static final class id {
    private id() { /* cannot be instantiated */ }

    public static int list = 2131362487;

    public static int toolbar = 2131363038;
  }

  public static final class layout {
    private layout() { /* cannot be instantiated */ }

    public static int activity_coupon_special_page = 2131558439;
  }
}
