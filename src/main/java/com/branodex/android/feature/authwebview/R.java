package com.branodex.android.feature.authwebview;

public final class R {
  private R() {
  }

  public static final class id {
    public static int errorLayout = 0x7f0a01d9;

    public static int progressBar = 0x7f0a039d;

    public static int webView = 0x7f0a0542;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_auth_webview = 0x7f0d0020;

    private layout() {
    }
  }
}
