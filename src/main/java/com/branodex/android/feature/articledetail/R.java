package com.branodex.android.feature.articledetail;

public final class R {
  private R() {
  }

  public final static class color {
    public static int ad_content_button = 2131099686;

    public static int ad_detail_blue_button = 2131099687;

    public static int ad_detail_gray_button = 2131099688;

    public static int ai_comment_chara_name_text = 2131099704;

    public static int ai_comment_chara_position_text = 2131099705;

    public static int ai_comment_footer_text = 2131099707;

    public static int ai_comment_hand_icon_off = 2131099708;

    public static int ai_comment_hand_icon_on = 2131099709;

    public static int ai_comment_more_default_text = 2131099710;

    public static int ai_comment_more_read_text = 2131099711;

    public static int ai_comment_title_text = 2131099712;

    public static int bg_overlay_black_transparent = 2131099742;

    public static int bg_overlay_gray = 2131099743;

    public static int black = 2131099744;

    public static int divider_related_article = 2131099887;

    public static int domain_icon_background_color = 2131099888;

    public static int domain_icon_text_color = 2131099889;

    public static int domain_text_color = 2131099890;

    public static int font = 2131099912;

    public static int gray_95 = 2131099926;

    public static int gray_d4 = 2131099931;

    public static int like_hert_background = 2131099960;

    public static int pr_text_color = 2131100081;

    public static int title_text_color = 2131100140;

    private color() {
    }

    public static int white = 2131100159;

    public static int gray_70 = 2131099923;

    public static int live_accent = 2131107072;

    public static int live_quiz_blue = 2131107073;

    public static int quiz_font = 2131107074;

    public static int quiz_font_light = 2131107075;

    public static int quiz_option_background_answer = 2131107076;

    public static int quiz_option_background_disabled = 2131107077;

    public static int quiz_option_background_selected = 2131107078;

    public static int quiz_option_border_answer = 2131107079;

    public static int quiz_option_border_disabled = 2131107080;

    public static int quiz_option_border_selected = 2131107081;
  }

  public final static class dimen {
    public static int ai_character_icon_size = 2131165296;

    public static int ai_comment_section_character_name_text = 2131165308;

    public static int ai_comment_section_character_name_text_min = 2131165309;

    public static int ai_comment_section_character_position_text = 2131165310;

    public static int ai_comment_section_character_position_text_min = 2131165311;

    public static int ai_comment_section_horizontal_padding = 2131165312;

    public static int ai_comment_section_vertical_padding = 2131165313;

    public static int article_bottom_tab_height = 2131165315;

    public static int article_bottom_tab_item_height = 2131165316;

    public static int article_bottom_tab_item_width = 2131165317;

    public static int article_detail_ad_media_large_height = 2131165333;

    public static int article_detail_ad_media_large_width = 2131165334;

    public static int content_domain_margin_top = 2131165427;

    public static int content_image_height = 2131165428;

    public static int content_image_margin_end = 2131165429;

    public static int content_image_width = 2131165430;

    public static int padding_list_horizon = 2131165847;

    public static int padding_list_vertical = 2131165848;

    private dimen() {
    }
  }

  public final static class drawable {
    public static int ai_commnet_rounded_icon_no_image = 2131230842;

    public static int bg_article_detail_ad_cta_blue_small = 2131230871;

    public static int bg_article_detail_list_ad_media = 2131230872;

    public static int bg_x_share_button = 2131230930;

    public static int btn_article_footer_share_facebook = 2131230933;

    public static int btn_article_footer_share_line = 2131230934;

    public static int btn_article_footer_share_x = 2131230935;

    public static int btn_article_like = 2131230936;

    public static int btn_font_zoom = 2131230961;

    public static int btn_overlay_close = 2131230963;

    public static int gray_square = 2131231120;

    public static int ic_ai_comment_more_read_arrow = 2131231132;

    public static int ic_arrow = 2131231138;

    public static int ic_arrow_13 = 2131231139;

    public static int ic_article_footer_share_24px = 2131231143;

    public static int ic_bad = 2131231144;

    public static int ic_good = 2131231174;

    public static int ic_like_heart = 2131231195;

    public static int ic_like_heart_colored = 2131231196;

    public static int ic_play_circle_author_placeholder = 2131231235;

    public static int no_image = 2131231325;

    public static int view_cached_article_advertisement_slide_large = 2131231358;

    private drawable() {
    }

    public static int bg_live_usericon_dot = 2131238144;

    public static int bg_quiz_current = 2131238145;

    public static int bg_quiz_progress = 2131238146;

    public static int bg_quiz_progress_left = 2131238147;

    public static int bg_quiz_progress_right = 2131238148;

    public static int ic_heart_white_outlined_12dp_padded = 2131238149;

    public static int ic_minus_white_padded = 2131238150;

    public static int ic_point_gray = 2131238151;

    public static int ic_quiz_correct_colored = 2131238152;

    public static int ic_quiz_correct_padded = 2131238153;

    public static int ic_quiz_incorrect_colored = 2131238154;

    public static int ic_quiz_incorrect_padded = 2131238155;

    public static int ic_yen = 2131238156;
  }

  public final static class id {
    public static int aboutAiComment = 2131361807;

    public static int actionButton = 2131361845;

    public static int activity_in_feed_ad_simple_adview = 2131364864;

    public static int adButton = 2131361884;

    public static int adCancel = 2131361885;

    public static int adChoiceContainer = 2131364354;

    public static int adContentCard = 2131361886;

    public static int adImageView = 2131361887;

    public static int adLabel = 2131361888;

    public static int adLayout = 2131361889;

    public static int adRecycler = 2131361890;

    public static int adRecyclerView = 2131361891;

    public static int adTextView = 2131361892;

    public static int adVideoView = 2131361893;

    public static int adView = 2131361894;

    public static int advertiserName = 2131361909;

    public static int aiCommentBad = 2131361915;

    public static int aiCommentCharacterIcon = 2131361920;

    public static int aiCommentCharacterName = 2131361921;

    public static int aiCommentCharacterPosition = 2131361922;

    public static int aiCommentCollapseActionView = 2131361923;

    public static int aiCommentCollapseButton = 2131361924;

    public static int aiCommentContainer = 2131361925;

    public static int aiCommentGood = 2131361927;

    public static int aiCommentMoreReadIcon = 2131361931;

    public static int aiCommentMoreReadText = 2131361932;

    public static int aiCommentShare = 2131361935;

    public static int aiCommentSpaceBottom = 2131361936;

    public static int aiCommentSpaceLike = 2131361937;

    public static int aiCommentSpaceMiddle = 2131361938;

    public static int aiCommentSpaceShare = 2131361939;

    public static int aiCommentText = 2131361940;

    public static int aiCommentTitle = 2131361941;

    public static int arrow = 2131361967;

    public static int articleCacheLayout = 2131361968;

    public static int articleNativeAdLayout = 2131361971;

    public static int articleVideoLayout = 2131361973;

    public static int author = 2131361984;

    public static int authorIcon = 2131361985;

    public static int bannerImage = 2131361996;

    public static int bigImage = 2131362015;

    public static int bodyTextView = 2131364352;

    public static int border = 2131362022;

    public static int borderView = 2131362023;

    public static int bottomGuide = 2131362027;

    public static int btnClose = 2131362049;

    public static int btnMute = 2131362050;

    public static int btnReplayVideo = 2131362052;

    public static int buttonText = 2131362065;

    public static int cancel = 2131362068;

    public static int cardImage = 2131362073;

    public static int clip = 2131362111;

    public static int closeButton = 2131362115;

    public static int commentOutSideBottomSpace = 2131362131;

    public static int container = 2131362149;

    public static int content = 2131362152;

    public static int contentText = 2131362155;

    public static int cta = 2131362165;

    public static int ctr = 2131364866;

    public static int date = 2131362176;

    public static int decreaseMediaArticles = 2131362187;

    public static int decreaseSimilarArticles = 2131362188;

    public static int description = 2131362196;

    public static int displeasure = 2131362216;

    public static int dividerBottom = 2131362218;

    public static int dividerTop = 2131362219;

    public static int domain = 2131362220;

    public static int duration = 2131362235;

    public static int editTextDialog = 2131362242;

    public static int endCardContainer = 2131362249;

    public static int endGuide = 2131362252;

    public static int errorIcon = 2131362263;

    public static int errorLayout = 2131362265;

    public static int errorMessage = 2131362266;

    public static int expandBtn = 2131362321;

    public static int facebook = 2131362325;

    public static int favCounter = 2131362327;

    public static int feedback = 2131362328;

    public static int fontZoomBtn = 2131362351;

    public static int font_extra_large = 2131362352;

    public static int font_extra_small = 2131362353;

    public static int font_large = 2131362354;

    public static int font_regular = 2131362355;

    public static int font_small = 2131362356;

    public static int footer = 2131362357;

    public static int footerAttention = 2131362358;

    public static int guideline_bottom = 2131362396;

    public static int guideline_end = 2131362397;

    public static int guideline_start = 2131362398;

    public static int guideline_top = 2131362399;

    public static int headerVideoView = 2131362404;

    public static int iMark = 2131362420;

    public static int iMarkImageView = 2131362421;

    public static int icon = 2131362422;

    public static int image = 2131362432;

    public static int imageContainer = 2131362433;

    public static int imageView = 2131362437;

    public static int label = 2131362458;

    public static int like = 2131362479;

    public static int likeBtn = 2131362480;

    public static int likeBubbleContainer = 2131362481;

    public static int likeBubbleText = 2131362482;

    public static int line = 2131362483;

    public static int media = 2131362547;

    public static int mediaView = 2131362549;

    public static int more = 2131362571;

    public static int mp4Player = 2131362574;

    public static int name = 2131362602;

    public static int nativeActionButton = 2131362604;

    public static int nativeAdBodyTextView = 2131362605;

    public static int nativeTitleTextView = 2131362606;

    public static int other = 2131362653;

    public static int platform = 2131362688;

    public static int prSponsorText = 2131362704;

    public static int prText = 2131362705;

    public static int prTypeText = 2131362706;

    public static int progress = 2131362716;

    public static int progressBar = 2131362717;

    public static int progressContainer = 2131362718;

    public static int qualityDescription = 2131362728;

    public static int radio = 2131362730;

    public static int recyclerView = 2131362746;

    public static int reloadButton = 2131362754;

    public static int repeated = 2131362757;

    public static int report = 2131362760;

    public static int reward = 2131364355;

    public static int scrollToBottom = 2131364873;

    public static int share = 2131362892;

    public static int shareBtnFb = 2131362893;

    public static int shareBtnTw = 2131362894;

    public static int smallImage = 2131364871;

    public static int snsShare = 2131362914;

    public static int sponsorText = 2131362929;

    public static int sponsorTextView = 2131364353;

    public static int sponsored = 2131362930;

    public static int startGuide = 2131362942;

    public static int stat = 2131362946;

    public static int subtext = 2131362957;

    public static int subtitle = 2131362958;

    public static int swipeBackLayout = 2131362965;

    public static int text = 2131362996;

    public static int title = 2131363029;

    public static int titleText = 2131363033;

    public static int titleTextView = 2131363034;

    public static int toolbar = 2131363038;

    public static int topGuide = 2131363043;

    public static int twitter = 2131363063;

    public static int twitterIcon = 2131364872;

    public static int typeText = 2131363065;

    public static int unrelated = 2131363072;

    public static int userName = 2131364356;

    public static int videoAdView = 2131363082;

    public static int videoContainer = 2131363085;

    public static int videoView = 2131363090;

    public static int view = 2131363093;

    public static int webview = 2131363140;

    public static int xShareButton = 2131363154;

    private id() {
    }

    public static int accountButton = 2131369264;

    public static int alreadyStartedAlertNotificationButton = 2131369216;

    public static int alreadyStartedContinueButton = 2131369217;

    public static int closeBtn = 2131369218;

    public static int closeIncorrectDialog = 2131369219;

    public static int commentInput = 2131369265;

    public static int commentSend = 2131369266;

    public static int commentVisibilityToggle = 2131369267;

    public static int heartBackground = 2131369220;

    public static int heartIcon = 2131369221;

    public static int heartLayout = 2131369268;

    public static int heartPlusIcon = 2131369222;

    public static int infoButton = 2131369269;

    public static int infoWebviewContainer = 2131369223;

    public static int infoWebviewProgressbar = 2131369224;

    public static int infoWebviewStub = 2131369225;

    public static int inputBackground = 2131369270;

    public static int invitationHelp = 2131369226;

    public static int inviteButton = 2131369271;

    public static int jankenRemainCount = 2131369272;

    public static int lifeBtn = 2131369227;

    public static int lifeCount = 2131369228;

    public static int lifeCountDown = 2131369229;

    public static int lifeCountInInfo = 2131369230;

    public static int lifeUsedCount = 2131369231;

    public static int lifeUsedCountGroup = 2131369232;

    public static int likeButton = 2131369273;

    public static int likeCount = 2131364358;

    public static int liveEndedTop = 2131369274;

    public static int liveNotStartedTop = 2131369275;

    public static int liveSetting = 2131369276;

    public static int liveStatusItems = 2131369277;

    public static int liveVideoContainer = 2131369278;

    public static int liveVideoView = 2131369279;

    public static int notificationLaterButton = 2131369233;

    public static int notificationOkButton = 2131369234;

    public static int notificationSwitch = 2131369235;

    public static int notificationTutorialContainer = 2131369236;

    public static int notificationTutorialStub = 2131369237;

    public static int option = 2131369238;

    public static int optionContainer = 2131369239;

    public static int playerLifeCount = 2131369280;

    public static int playerNotificationDot = 2131369281;

    public static int pointIcon = 2131369240;

    public static int pointSumUnit = 2131369241;

    public static int popupCloseButton = 2131369242;

    public static int programTitle = 2131369243;

    public static int quizProgress = 2131369282;

    public static int quizProgressItems = 2131369283;

    public static int quizText = 2131369244;

    public static int remainCount = 2131369284;

    public static int resultCount = 2131369245;

    public static int resultIcon = 2131369246;

    public static int resultOption = 2131369247;

    public static int resultOptionContainer = 2131369248;

    public static int resultProgress = 2131369249;

    public static int resultQuizText = 2131369250;

    public static int reviveBtn = 2131369251;

    public static int rewardSum = 2131369252;

    public static int rewardSumBack = 2131369253;

    public static int rewardSumLabel = 2131369254;

    public static int rewardSumUnit = 2131369255;

    public static int rewardText = 2131369256;

    public static int shareButton = 2131369285;

    public static int snackbarContainer = 2131369286;

    public static int spectateModeLabel = 2131369257;

    public static int statusLabel = 2131369287;

    public static int telopView = 2131369288;

    public static int totalQuizCount = 2131369289;

    public static int twitterToggle = 2131369290;

    public static int userIcon = 2131369258;

    public static int videoOverlay = 2131369291;

    public static int viewCount = 2131364359;

    public static int winAlertContinueButton = 2131369259;

    public static int winAlertRewardButton = 2131369260;

    public static int winnersListContainer = 2131369261;

    public static int winnersListStub = 2131369262;

    public static int winnersRecyclerView = 2131369263;
  }

  public final static class layout {
    public static int activity_article_detail_footer_toolbar = 2131558431;

    public static int bottomsheet_ad = 2131558479;

    public static int bottomsheet_article = 2131558480;

    public static int content_ad_adgeneration = 2131559169;

    public static int content_ad_content = 2131558488;

    public static int content_ad_facebook = 2131559170;

    public static int content_ad_google_app_install = 2131559171;

    public static int content_ad_google_native = 2131559172;

    public static int content_ad_header_banner = 2131561472;

    public static int content_ad_mediate_carousel_normal = 2131558489;

    public static int content_ad_mediate_carousel_parent = 2131558490;

    public static int content_ad_mediate_header_banner = 2131558491;

    public static int content_ad_mediate_header_video = 2131558492;

    public static int content_ad_mediate_native_adgeneration = 2131558493;

    public static int content_ad_mediate_native_five = 2131558494;

    public static int content_ad_mediate_native_google = 2131558495;

    public static int content_ad_mediate_normal = 2131558496;

    public static int content_ad_mediate_rectangle = 2131558497;

    public static int content_ad_mediate_related = 2131558498;

    public static int content_ad_mediate_related_adgeneration = 2131558499;

    public static int content_ad_mediate_related_adgeneration_with_imark = 2131558500;

    public static int content_ad_mediate_related_five = 2131558501;

    public static int content_ad_mediate_related_google = 2131558502;

    public static int content_ad_normal = 2131559174;

    public static int content_ad_normal_v1 = 2131559173;

    public static int content_ad_related_article = 2131561473;

    public static int content_ad_related_article_facebook = 2131561474;

    public static int content_ad_related_article_v1 = 2131561475;

    public static int content_ad_related_article_with_imark = 2131561476;

    public static int content_ad_related_article_with_imark_v1 = 2131559175;

    public static int content_ad_slide_large = 2131559168;

    public static int content_ad_slide_large_parent = 2131561477;

    public static int content_ad_small_image = 2131561478;

    public static int content_ad_text = 2131561479;

    public static int content_ai_comment = 2131558503;

    public static int content_ai_comment_section_footer = 2131558504;

    public static int content_ai_comment_section_title = 2131558505;

    public static int content_article_footer = 2131558506;

    public static int content_header_ad_video = 2131561480;

    public static int content_header_image = 2131558507;

    public static int content_image_part = 2131558508;

    public static int content_link_part = 2131558509;

    public static int content_original_article = 2131561481;

    public static int content_original_article_v1 = 2131558510;

    public static int content_paragraph_part = 2131558511;

    public static int content_related_article = 2131561482;

    public static int content_related_article_no_image = 2131561483;

    public static int content_related_article_no_image_v1 = 2131558512;

    public static int content_related_article_section = 2131561484;

    public static int content_related_article_section_v1 = 2131558513;

    public static int content_related_article_v1 = 2131558514;

    public static int content_share_button = 2131558515;

    public static int content_title = 2131558516;

    public static int content_title_part = 2131558517;

    public static int fragment_article_cache = 2131558605;

    public static int fragment_article_native_ad = 2131558607;

    public static int fragment_article_video = 2131558609;

    public static int include_loading_error_view = 2131558631;

    public static int listitem_live_video_quality = 2131558649;

    public static int listrow_live_comment = 2131559176;

    public static int listrow_quiz_winner = 2131559177;

    public static int screen_article_detail_video = 2131559187;

    public static int screen_article_detail_web = 2131558789;

    public static int video_ad_adgeneration = 2131558814;

    public static int video_ad_branodex = 2131558815;

    public static int video_ad_facebook = 2131561485;

    public static int video_content_description = 2131558816;

    public static int video_content_platform = 2131558817;

    public static int video_content_progress = 2131558818;

    public static int video_content_related = 2131558819;

    public static int video_content_related_header = 2131558820;

    public static int video_content_title = 2131558821;

    public static int video_content_twitter_title = 2131561486;

    public static int view_articledetail_video_ad = 2131561487;

    public static int view_cache_overlay_ad = 2131558826;

    public static int view_cache_overlay_large_ad = 2131558827;

    public static int view_cache_overlay_video_ad = 2131558828;

    public static int view_dialog_feedback = 2131558829;

    private layout() {
    }

    public static int screen_article_detail_live_quiz = 2131565824;

    public static int snackbar_live_twitter_tutorial = 2131565825;

    public static int view_alert_live_quiz_already_started = 2131565826;

    public static int view_alert_live_quiz_time_up = 2131565827;

    public static int view_alert_live_quiz_win = 2131565828;

    public static int view_live_invitation_help = 2131565829;

    public static int view_live_quiz_incorrect_with_life = 2131565830;

    public static int view_live_quiz_incorrect_without_life = 2131565831;

    public static int view_live_user_settings = 2131565832;

    public static int view_quiz_show_question = 2131565833;

    public static int view_quiz_show_question_option = 2131565834;

    public static int view_quiz_show_question_result = 2131565835;

    public static int view_quiz_show_question_result_option = 2131565836;
  }

  public final static class menu {
    public static int menu_article_clip = 2131623936;

    public static int menu_article_feedback = 2131623937;

    public static int menu_article_font_size = 2131623938;

    public static int menu_article_share = 2131623939;

    private menu() {
    }
  }

  public final static class string {
    public static int ad_button_market = 2131886115;

    public static int ad_button_webview = 2131886116;

    public static int ai_comment_about = 2131886136;

    public static int ai_comment_collapse = 2131886137;

    public static int ai_comment_more_read = 2131886138;

    public static int ai_comment_share = 2131886139;

    public static int ai_comment_title_attention = 2131886140;

    public static int ai_comment_title_section_title = 2131886141;

    public static int cached_article_ad_label_button_big = 2131886221;

    public static int feedback_input_dialog_body = 2131886446;

    public static int feedback_input_dialog_cancel = 2131886447;

    public static int feedback_input_dialog_ok = 2131886448;

    public static int feedback_input_dialog_title = 2131886449;

    public static int message_error_loading = 2131886563;

    public static int read_more = 2131886675;

    private string() {
    }
  }

  public final static class style {
    public static int ArticleDetailPopupMenu = 2131951638;

    private style() {
    }

    public static int ToolTipLayoutLiveInvitation = 2131959040;
  }

  public final static class raw {
    public static int quiz_correct = 2131827968;

    public static int quiz_counting = 2131827969;

    public static int quiz_incorrect = 2131827970;

    public static int quiz_show_answer = 2131827971;

    public static int quiz_show_winners = 2131827972;

    public static int quiz_start = 2131827973;

    public static int quiz_timeup = 2131827974;
  }
}
