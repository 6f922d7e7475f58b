package com.branodex.android.feature.demographic_settings;

public final class R {
  private R() {}

  public static final class color {
    public static int age_center = 2131099691;

    public static int age_text_un_select = 2131099698;

    public static int button_stroke = 2131099791;

    public static int edit_title = 2131099894;

    public static int text_back = 2131100133;

    public static int text_dark = 2131100136;

    private color() {}
  }

  public static final class dimen {
    public static int age_margin_large = 2131165288;

    public static int age_margin_small = 2131165289;

    public static int age_spotlight_height = 2131165290;

    public static int gender_button = 2131165557;

    public static int text_size_tittle_large = 2131165916;

    public static int text_size_tittle_small = 2131165917;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_age_recycler = 2131230866;

    public static int bg_age_recycler_center = 2131230867;

    public static int bg_btn_gender_selected = 2131230886;

    public static int bg_btn_gender_un_select = 2131230887;

    private drawable() {}
  }

  public static final class id {
    public static int ageLayout = 2131361911;

    public static int ageRecycler = 2131361912;

    public static int ageText = 2131361913;

    public static int backButton = 2131361992;

    public static int bottomGuide = 2131362027;

    public static int bottomView = 2131362031;

    public static int buttonProgress = 2131362064;

    public static int centerContainer = 2131362078;

    public static int centerView = 2131362079;

    public static int completeLayout = 2131362132;

    public static int completeLottie = 2131362133;

    public static int femaleButton = 2131362329;

    public static int genderText = 2131362377;

    public static int maleButton = 2131362520;

    public static int otherButton = 2131362654;

    public static int pageLayout = 2131362664;

    public static int saveButton = 2131362852;

    public static int startButton = 2131362941;

    public static int title = 2131363029;

    public static int titleGuide = 2131363031;

    public static int titleText = 2131363033;

    private id() {}
  }

  public static final class layout {
    public static int activity_demographic_settings = 2131558441;

    public static int fragment_demographic_complete = 2131558617;

    public static int fragment_demographic_edit = 2131558618;

    public static int viewholder_age = 2131558835;

    private layout() {}
  }

  public static final class string {
    public static int age_above = 2131886118;

    public static int age_number = 2131886131;

    public static int age_select = 2131886132;

    public static int age_text = 2131886133;

    public static int age_under = 2131886134;

    public static int back = 2131886189;

    public static int complete_title = 2131886288;

    public static int description = 2131886314;

    public static int gender_female = 2131886470;

    public static int gender_male = 2131886471;

    public static int gender_other = 2131886472;

    public static int gender_text = 2131886473;

    public static int ok = 2131886647;

    public static int save = 2131886726;

    public static int title = 2131886818;

    private string() {}
  }
}
