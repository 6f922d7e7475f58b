package com.branodex.android.feature.area_settings;

public final class R {
  private R() {
  }

  public static final class color {
    public static int area_annotation_text = 2131099722;

    public static int area_current_text = 2131099723;

    public static int area_name_text = 2131099724;

    public static int area_place_stroke = 2131099725;

    public static int area_place_text = 2131099726;

    public static int area_region_solid = 2131099727;

    private color() {
    }
  }

  public static final class drawable {
    public static int bg_text_header = 2131230915;

    public static int bg_toast = 2131230916;

    public static int divider_place = 2131231037;

    public static int ic_btn_area = 2131231155;

    public static int ic_place_arrow = 2131231231;

    public static int ic_toast = 2131231256;

    private drawable() {
    }
  }

  public static final class id {
    public static int annotationText = 2131361954;

    public static int areaButton = 2131361962;

    public static int areaButtonText = 2131361963;

    public static int areaProgress = 2131361964;

    public static int areaText = 2131361966;

    public static int baseLayout = 2131361999;

    public static int currentText = 2131362167;

    public static int descriptionText = 2131362197;

    public static int errorLayout = 2131362265;

    public static int headerText = 2131362403;

    public static int iconImage = 2131362424;

    public static int placeText = 2131362687;

    public static int progressBar = 2131362717;

    public static int recyclerView = 2131362746;

    public static int scrollView = 2131362862;

    public static int titleText = 2131363033;

    public static int toolbar = 2131363038;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_area_settings = 2131558430;

    public static int fragment_cities = 2131558613;

    public static int fragment_prefectures = 2131558622;

    public static int item_city = 2131558637;

    public static int item_region_prefecture = 2131558638;

    public static int toast = 2131558812;

    private layout() {
    }
  }

  public static final class string {
    public static int area_annotation_specified = 2131886146;

    public static int area_annotation_unspecified = 2131886147;

    public static int area_button = 2131886148;

    public static int area_current = 2131886149;

    public static int area_description = 2131886150;

    public static int area_dialog_button_ok = 2131886151;

    public static int area_dialog_message_set_area_failed = 2131886152;

    public static int area_dialog_permission_api_28_or_lower = 2131886153;

    public static int area_dialog_permission_api_29_and_30 = 2131886154;

    public static int area_dialog_permission_api_31_or_higher = 2131886155;

    public static int area_dialog_title_set_area_failed = 2131886156;

    public static int area_header = 2131886157;

    public static int area_title = 2131886159;

    public static int area_toast_description_failed = 2131886160;

    public static int area_toast_description_set_area = 2131886161;

    public static int area_toast_title_failed = 2131886162;

    public static int area_toast_title_set_area = 2131886163;

    public static int area_unspecified = 2131886164;

    private string() {
    }
  }

  public static final class style {
    public static int AreaSettingDialog = 2131951636;

    public static int AreaSettingDialogButton = 2131951637;

    private style() {
    }
  }
}
