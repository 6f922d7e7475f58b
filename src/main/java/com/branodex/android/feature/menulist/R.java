package com.branodex.android.feature.menulist;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_menu_list_announcement = 2131231205;

    public static int ic_menu_list_area_setting = 2131231206;

    public static int ic_menu_list_cache_clear = 2131231207;

    public static int ic_menu_list_fortunes = 2131231208;

    public static int ic_menu_list_hamburger_menue_otoku = 2131231209;

    public static int ic_menu_list_login = 2131231210;

    public static int ic_menu_list_push_list = 2131231211;

    public static int ic_menu_list_push_setting = 2131231212;

    public static int ic_menu_list_support = 2131231213;

    public static int ic_menu_list_video_setting = 2131231214;

    private drawable() {
    }
  }

  public static final class id {
    public static int iconGuide = 2131362423;

    public static int iconImage = 2131362424;

    public static int progress = 2131362716;

    public static int progressNumber = 2131362722;

    public static int progressPercent = 2131362723;

    public static int recyclerView = 2131362746;

    public static int searchbar = 2131362877;

    public static int titleGuide = 2131363031;

    public static int titleText = 2131363033;

    public static int titleView = 2131363035;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_menu_list = 2131558621;

    public static int fragment_progress_dialog = 2131558623;

    public static int listrow_menu_divider = 2131558663;

    public static int listrow_menu_grid = 2131558664;

    public static int listrow_menu_linear = 2131558665;

    public static int listrow_menu_search = 2131558666;

    public static int listrow_menu_title = 2131558667;

    public static int listrow_menu_version = 2131558668;

    private layout() {
    }
  }

  public static final class string {
    public static int menu_external_modules_policy = 2131886540;

    public static int menu_list_error_cache_clear = 2131886541;

    public static int menu_list_progress_cache_clear = 2131886542;

    public static int menu_list_search_hint = 2131886543;

    public static int menu_list_setting_version_name_fmt = 2131886544;

    public static int menu_list_success_cache_clear = 2131886545;

    public static int menu_list_title = 2131886546;

    public static int menu_list_title_announcement = 2131886547;

    public static int menu_list_title_area_setting = 2131886548;

    public static int menu_list_title_cache_clear = 2131886549;

    public static int menu_list_title_credit = 2131886550;

    public static int menu_list_title_debug = 2131886551;

    public static int menu_list_title_license = 2131886552;

    public static int menu_list_title_login = 2131886553;

    public static int menu_list_title_opt_out = 2131886554;

    public static int menu_list_title_privacy_policy = 2131886555;

    public static int menu_list_title_push_setting = 2131886556;

    public static int menu_list_title_pushed_article = 2131886557;

    public static int menu_list_title_re_login = 2131886558;

    public static int menu_list_title_reward = 2131886559;

    public static int menu_list_title_support = 2131886560;

    public static int menu_list_title_terms = 2131886561;

    public static int menu_list_title_video_setting = 2131886562;

    private string() {
    }
  }

  public static final class style {
    public static int MenuListDivider = 2131951931;

    public static int ProgressAlertDialog = 2131951979;

    public static int TextAppearance_App_DialogWindowTitle = 2131952029;

    private style() {
    }
  }
}
