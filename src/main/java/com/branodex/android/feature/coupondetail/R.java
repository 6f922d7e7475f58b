package com.branodex.android.feature.coupondetail;

public final class R {
  private R() {
  }

  public static final class id {
    public static int errorLayout = 2131362265;
    public static int progressBar = 2131362717;
    public static int webView = 2131363138;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_coupon_detail = 2131558438;

    private layout() {
    }
  }
}
