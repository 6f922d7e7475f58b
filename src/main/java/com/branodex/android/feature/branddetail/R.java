package com.branodex.android.feature.branddetail;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_outline_location_on = 0x7f0801fe;

    private drawable() {
    }
  }

  public static final class id {
    public static int brandBackground = 0x7f0a00f8;

    public static int brandIcon = 0x7f0a00f9;

    public static int brandName = 0x7f0a00fb;

    public static int footerBackground = 0x7f0a0237;

    public static int list = 0x7f0a02b7;

    public static int searchStore = 0x7f0a0432;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_brand_detail = 0x7f0d0021;

    private layout() {
    }
  }
}
