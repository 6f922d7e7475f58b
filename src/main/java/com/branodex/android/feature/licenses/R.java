package com.branodex.android.feature.licenses;

public final class R {
  private R() {}

  public static final class drawable {
    public static int bg_list=0x7f0800b5;

    public static int bg_sound_effect=0x7f0800bd;

    private drawable() {}
  }

  public static final class id {
    public static int license_menu=0x7f0a02ab;

    public static int licensesRecyclerView=0x7f0a02ac;

    public static int pageLayout=0x7f0a0368;

    public static int sound_effect_body=0x7f0a0464;

    public static int sound_effect_title=0x7f0a0465;

    public static int toolbar=0x7f0a04de;

    private id() {}
  }

  public static final class layout {
    public static int activity_licenses=0x7f0d0031;

    public static int contentrow_licenses=0x7f0d009b;

    public static int fragment_licenses=0x7f0d00dc;

    public static int fragment_sound_effects=0x7f0d00e1;

    private layout() {}
  }

  public static final class string {
    public static int license_menu_oss=0x7f1201a1;

    public static int license_menu_sound_effect=0x7f1201a2;

    public static int licenses_title=0x7f1201a3;

    public static int sound_effect_item_body=0x7f1202c6;

    public static int sound_effect_item_title=0x7f1202c7;

    private string() {}
  }

  public static final class style {
    public static int LicensesTheme=0x7f13012e;

    private style() {}
  }
}
