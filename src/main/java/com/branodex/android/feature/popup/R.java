package com.branodex.android.feature.popup;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int btn_popup_submit = 2131230965;

    public static int ic_popup_close = 2131231239;

    private drawable() {
    }
  }

  public static final class id {
    public static int buttonGuide = 2131362061;

    public static int buttonLayout = 2131362062;

    public static int card = 2131362072;

    public static int closeButton = 2131362115;

    public static int image = 2131362432;

    public static int submitButton = 2131362955;

    private id() {
    }
  }

  public static final class layout {
    public static int dialog_popup = 2131558587;

    private layout() {
    }
  }

  public static final class string {
    public static int button_text = 2131886220;

    private string() {
    }
  }
}
