package com.branodex.android.feature.tutorial_simplify;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int age_gender_above=
      2131886119;
    public static int age_gender_female=
      2131886120;
    public static int age_gender_male=
      2131886121;
    public static int age_gender_not_set_up=
      2131886122;
    public static int age_gender_number=
      2131886123;
    public static int age_gender_other=
      2131886124;
    public static int age_gender_save=
      2131886125;
    public static int age_gender_select=
      2131886126;
    public static int age_gender_text=
      2131886127;
    public static int age_gender_title_age=
      2131886128;
    public static int age_gender_title_gender=
      2131886129;
    public static int age_gender_under=
      2131886130;
    public static int simplify_tutorial_greeting_comma=
      2131886782;
    public static int simplify_tutorial_greeting_end=
      2131886783;
    public static int simplify_tutorial_greeting_permission_notification_notice=
      2131886784;
    public static int simplify_tutorial_greeting_privacy=
      2131886785;
    public static int simplify_tutorial_greeting_terms=
      2131886786;
    public static int simplify_tutorial_greeting_title=
      2131886787;
    public static int simplify_tutorial_greeting_title_permission_notification=
      2131886788;
    public static int simplify_tutorial_tutorial_next=
      2131886789;
  }

  public static final class dimen {
    private dimen() {}

    public static int age_gender_button=
      2131165282;
    public static int age_gender_margin_large=
      2131165283;
    public static int age_gender_margin_small=
      2131165284;
    public static int age_gender_spotlight_height=
      2131165285;
    public static int age_gender_text_size_tittle_large=
      2131165286;
    public static int age_gender_text_size_tittle_small=
      2131165287;
    public static int next_button_bottom_space=
      2131165826;
    public static int simplify_greeting_bottom_padding=
      2131165858;
    public static int simplify_greeting_text=
      2131165859;
    public static int simplify_greeting_text_under_line=
      2131165860;
    public static int simplify_greeting_text_under_line_weight=
      2131165861;
  }

  public static final class style {
    private style() {}

    public static int AppProgressDialog=
      2131951626;
    public static int AppTheme_WhiteAccent=
      2131951635;
    public static int UnderLineText=
      2131952254;
  }

  public static final class layout {
    private layout() {}

    public static int activity_simplify_tutorial=
      2131558462;
    public static int dialog_progress=
      2131558588;
    public static int fragment_age_gender=
      2131558604;
    public static int fragment_simplify_greeting=
      2131558624;
    public static int parts_greeting_default=
      2131558739;
    public static int parts_greeting_permission_notification=
      2131558740;
    public static int viewholder_age_gender=
      2131558836;
  }

  public static final class color {
    private color() {}

    public static int age_gender_button_stroke=
      2131099692;
    public static int age_gender_center=
      2131099693;
    public static int age_gender_text_dark=
      2131099694;
    public static int age_gender_text_not_set_up=
      2131099695;
    public static int age_gender_text_un_select=
      2131099696;
    public static int age_gender_title=
      2131099697;
    public static int simplify_tutorial_greeting_notice=
      2131100117;
    public static int simplify_tutorial_text_dark=
      2131100118;
    public static int simplify_tutorial_text_gray=
      2131100119;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_age_gender_recycler=
      2131230864;
    public static int bg_age_gender_recycler_center=
      2131230865;
    public static int bg_btn_interest_un_select=
      2131230888;
    public static int bg_btn_simplify_gender_selected=
      2131230890;
    public static int bg_btn_simplify_gender_un_select=
      2131230891;
    public static int bg_under_line=
      2131230921;
    public static int bg_under_line_default=
      2131230922;
    public static int bg_under_line_pressed=
      2131230923;
    public static int ic_welcome_simplify=
      2131231273;
    public static int ic_welcome_simplify_permission_notification=
      2131231274;
    public static int under_line=
      2131231357;
  }

  public static final class id {
    private id() {}

    public static int ageGenderLayout=
      2131361910;
    public static int ageLayout=
      2131361911;
    public static int ageRecycler=
      2131361912;
    public static int ageText=
      2131361913;
    public static int alarmImage=
      2131361944;
    public static int alarmText=
      2131361945;
    public static int bellImage=
      2131362003;
    public static int bellText=
      2131362005;
    public static int bottomLayout=
      2131362028;
    public static int bottomTextSpace=
      2131362030;
    public static int bottomView=
      2131362031;
    public static int buttonProgress=
      2131362064;
    public static int centerContainer=
      2131362078;
    public static int centerView=
      2131362079;
    public static int commaText=
      2131362130;
    public static int endGuide=
      2131362252;
    public static int endText=
      2131362253;
    public static int femaleButton=
      2131362329;
    public static int genderText=
      2131362377;
    public static int logoImage=
      2131362505;
    public static int mainContainer=
      2131362518;
    public static int maleButton=
      2131362520;
    public static int nextButton=
      2131362623;
    public static int noticeText=
      2131362633;
    public static int otherButton=
      2131362654;
    public static int pageLayout=
      2131362664;
    public static int permissionImage=
      2131362680;
    public static int privacyPolicyText=
      2131362714;
    public static int progress=
      2131362716;
    public static int saveButton=
      2131362852;
    public static int skipButton=
      2131362905;
    public static int startGuide=
      2131362942;
    public static int tabLayout=
      2131362971;
    public static int termsText=
      2131362990;
    public static int thunderImage=
      2131363020;
    public static int thunderText=
      2131363021;
    public static int titleText=
      2131363033;
    public static int topGuide=
      2131363043;
    public static int tutorialLayout=
      2131363061;
    public static int welcomeLayout=
      2131363141;
  }
}
