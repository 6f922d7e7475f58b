package com.branodex.android.feature.contentlist;

public final class R {

    private R() {}

    public static final class color {
        private color() {}
        public static int ad_blue_button                          = 0x7f060025 ;
        public static int ad_gray_button                          = 0x7f060029 ;
        public static int ai_commentator_bg_list_bubble_character_text = 0x7f060042 ;
        public static int ai_commentator_bg_list_bubble_comment_text = 0x7f060043 ;
        public static int ai_commentator_bg_list_bubble_more_read = 0x7f060044 ;
        public static int ai_commentator_label                    = 0x7f060045 ;
        public static int blue_text                               = 0x7f060072 ;
        public static int gray_text                               = 0x7f060123 ;
        public static int row_section_header_text_blue            = 0x7f0601cc ;
    }
    public static final class dimen {
        private dimen() {}
        public static int ad_carousel_item_image_size             = 0x7f070059 ;
        public static int ad_carousel_item_title_margin_bottom    = 0x7f07005a ;
        public static int ad_carousel_item_title_margin_top       = 0x7f07005b ;
        public static int ad_carousel_item_title_width            = 0x7f07005c ;
        public static int ad_horizontal_padding                   = 0x7f07005d ;
        public static int ad_media_large_height                   = 0x7f07005e ;
        public static int ad_media_large_width                    = 0x7f07005f ;
        public static int ad_vertical_padding                     = 0x7f070060 ;
        public static int ai_comment_bubble_view_character_text   = 0x7f070071 ;
        public static int ai_comment_bubble_view_character_text_min = 0x7f070072 ;
        public static int ai_comment_bubble_view_comment_text     = 0x7f070073 ;
        public static int ai_comment_bubble_view_pointer_start_padding = 0x7f070074 ;
        public static int ai_comment_bubble_view_position_text    = 0x7f070075 ;
        public static int ai_comment_headline_label               = 0x7f070076 ;
        public static int ai_comment_image_background             = 0x7f070077 ;
        public static int ai_comment_image_background_border      = 0x7f070078 ;
        public static int ai_comment_image_padding_start          = 0x7f070079 ;
        public static int ai_comment_image_size                   = 0x7f07007a ;
        public static int ai_comment_image_size_list              = 0x7f07007b ;
        public static int multi_column_horizontal_padding         = 0x7f07027a ;
        public static int multi_column_horizontal_small_padding   = 0x7f07027b ;
        public static int multi_column_vertical_padding           = 0x7f07027c ;
    }
    public static final class drawable {
        public static int ic_weather_0 = 2131231261;
        public static int ic_play_circle_author_placeholder = 2131231235;
        public static int no_image = 2131231325;
        private drawable() {}
        public static int ai_commnet_no_image                     = 0x7f080079 ;
        public static int bg_ai_comment_bubble_triangle           = 0x7f080095 ;
        public static int bg_ai_comment_image                     = 0x7f080096 ;
        public static int bg_article_list_ad_cta_blue             = 0x7f08009a ;
        public static int bg_article_list_ad_cta_blue_small       = 0x7f08009b ;
        public static int bg_article_list_ad_cta_radius_4         = 0x7f08009c ;
        public static int bg_article_list_ad_large_video_detail   = 0x7f08009d ;
        public static int bg_article_list_ad_media                = 0x7f08009e ;
        public static int bg_branodex_ad_large_video_time           = 0x7f0800b2 ;
        public static int bg_slide_brand                          = 0x7f0800bc ;
        public static int bg_transparent_gray                     = 0x7f0800c7 ;
        public static int bg_weather_place                        = 0x7f0800d0 ;
        public static int bg_weather_time                         = 0x7f0800d1 ;
        public static int btn_rain_cloud_radar                    = 0x7f0800fa ;
        public static int btn_rain_cloud_radar_ripple             = 0x7f0800fc ;
        public static int btn_weater_place_setting                = 0x7f080105 ;
        public static int ic_ai_comment_list                      = 0x7f08019b ;
        public static int ic_announcement_caution_50              = 0x7f08019f ;
        public static int ic_announcement_live_50                 = 0x7f0801a0 ;
        public static int ic_announcement_new_50                  = 0x7f0801a1 ;
        public static int ic_arrow_hand                           = 0x7f0801a6 ;
        public static int ic_growth_graph                         = 0x7f0801c7 ;
        public static int ic_branodex_ad_large_video_detail_arrow   = 0x7f0801c8 ;
        public static int ic_label_attention                      = 0x7f0801d6 ;
        public static int ic_location_arrow                       = 0x7f0801e0 ;
        public static int ic_location_pin                         = 0x7f0801e1 ;
        public static int ic_location_pin_with_margin             = 0x7f0801e2 ;
        public static int ic_play_button                          = 0x7f080202 ;
        public static int ic_sound_off                            = 0x7f080211 ;
        public static int ic_sound_on                             = 0x7f080212 ;
        public static int ic_tag_breaking                         = 0x7f080213 ;
        public static int ic_tag_live                             = 0x7f080214 ;
        public static int ic_tag_new                              = 0x7f080215 ;
        public static int ic_tag_topic                            = 0x7f080216 ;
    }
    public static final class id {
        public static int adChoiceContainer = 2131364354;
        public static int adView = 2131361894;
        private id() {}
        public static int adLabel                                 = 0x7f0a0060 ;
        public static int adRecyclerView                          = 0x7f0a0063 ;
        public static int adgContainer                            = 0x7f0a0068 ;
        public static int aiComment                               = 0x7f0a007a ;
        public static int aiCommentBubbleTriangle                 = 0x7f0a007c ;
        public static int aiCommentBubbleView                     = 0x7f0a007d ;
        public static int aiCommentCharaIcon                      = 0x7f0a007e ;
        public static int aiCommentCharaName                      = 0x7f0a007f ;
        public static int aiCommentFirstLine                      = 0x7f0a0086 ;
        public static int aiCommentIcon                           = 0x7f0a0088 ;
        public static int aiCommentLabel                          = 0x7f0a0089 ;
        public static int aiCommentMoreRead                       = 0x7f0a008a ;
        public static int aiCommentRect                           = 0x7f0a008d ;
        public static int aiCommentSecondLine                     = 0x7f0a008e ;
        public static int aiCommentText                           = 0x7f0a0094 ;
        public static int aiCommentView                           = 0x7f0a0096 ;
        public static int aiLabel                                 = 0x7f0a0097 ;
        public static int author                                  = 0x7f0a00c0 ;
        public static int authorIcon                              = 0x7f0a00c1 ;
        public static int bellLottie                              = 0x7f0a00d4 ;
        public static int body                                    = 0x7f0a0a0e ;
        public static int bottomDivider                           = 0x7f0a00ea ;
        public static int brandImage                              = 0x7f0a00fa ;
        public static int btnClose                                = 0x7f0a0101 ;
        public static int btnMute                                 = 0x7f0a0102 ;
        public static int btnReplayVideo                          = 0x7f0a0104 ;
        public static int cardImage                               = 0x7f0a0119 ;
        public static int commentCount                            = 0x7f0a0a05 ;
        public static int container                               = 0x7f0a0165 ;
        public static int containerTapFrame                       = 0x7f0a0167 ;
        public static int cta                                     = 0x7f0a0175 ;
        public static int dateLayout                              = 0x7f0a0181 ;
        public static int dateText                                = 0x7f0a0182 ;
        public static int dayText                                 = 0x7f0a0187 ;
        public static int description                             = 0x7f0a0194 ;
        public static int detailText                              = 0x7f0a019c ;
        public static int domain                                  = 0x7f0a01ac ;
        public static int duration                                = 0x7f0a01bb ;
        public static int durationContainer                       = 0x7f0a01bc ;
        public static int endCardContainer                        = 0x7f0a01c9 ;
        public static int endGuide                                = 0x7f0a01cc ;
        public static int errorContainer                          = 0x7f0a01d5 ;
        public static int errorStub                               = 0x7f0a01db ;
        public static int guideLineBottom                         = 0x7f0a0255 ;
        public static int guideLineTop                            = 0x7f0a0256 ;
        public static int guidelineEnd                            = 0x7f0a0259 ;
        public static int guidelineStart                          = 0x7f0a025a ;
        public static int guidelineTop                            = 0x7f0a025b ;
        public static int guideline_bottom                        = 0x7f0a025c ;
        public static int guideline_end                           = 0x7f0a025d ;
        public static int guideline_start                         = 0x7f0a025e ;
        public static int guideline_top                           = 0x7f0a025f ;
        public static int highestCelsiusText                      = 0x7f0a026a ;
        public static int highestTemperatureText                  = 0x7f0a026b ;
        public static int iMark                                   = 0x7f0a0274 ;
        public static int iconImage                               = 0x7f0a0278 ;
        public static int iconLabel                               = 0x7f0a0279 ;
        public static int image                                   = 0x7f0a0280 ;
        public static int imageContainer                          = 0x7f0a0281 ;
        public static int imageLayout                             = 0x7f0a0282 ;
        public static int imageLayoutBottom                       = 0x7f0a0283 ;
        public static int imageLayoutTop                          = 0x7f0a0284 ;
        public static int innerContainer                          = 0x7f0a028e ;
        public static int label                                   = 0x7f0a029a ;
        public static int labelGroup                              = 0x7f0a029b ;
        public static int likeCount                               = 0x7f0a0a06 ;
        public static int list                                    = 0x7f0a02b7 ;
        public static int loadingIndicator                        = 0x7f0a02c4 ;
        public static int lowestCelsiusText                       = 0x7f0a02cd ;
        public static int lowestTemperatureText                   = 0x7f0a02ce ;
        public static int markImage                               = 0x7f0a02db ;
        public static int media                                   = 0x7f0a02f3 ;
        public static int mediaContainer                          = 0x7f0a02f4 ;
        public static int message                                 = 0x7f0a02fa ;
        public static int messageText                             = 0x7f0a02fb ;
        public static int mtitle                                  = 0x7f0a030f ;
        public static int muteBtn                                 = 0x7f0a0328 ;
        public static int pauseGroup                              = 0x7f0a0373 ;
        public static int placeAreaText                           = 0x7f0a037c ;
        public static int placeIcon                               = 0x7f0a037d ;
        public static int placeLayout                             = 0x7f0a037e ;
        public static int placeText                               = 0x7f0a037f ;
        public static int playBtn                                 = 0x7f0a0381 ;
        public static int playIcon                                = 0x7f0a0382 ;
        public static int playingAnimation                        = 0x7f0a0387 ;
        public static int playingGroup                            = 0x7f0a0388 ;
        public static int pointLayout                             = 0x7f0a0a0a ;
        public static int pointSectionOverlay                     = 0x7f0a0a08 ;
        public static int pointSum                                = 0x7f0a0a09 ;
        public static int pointText                               = 0x7f0a0a0b ;
        public static int prSponsorText                           = 0x7f0a0390 ;
        public static int prText                                  = 0x7f0a0391 ;
        public static int prTypeText                              = 0x7f0a0392 ;
        public static int progress                                = 0x7f0a039c ;
        public static int progressBar                             = 0x7f0a039d ;
        public static int publishedAt                             = 0x7f0a03a7 ;
        public static int rainCloudRadarButton                    = 0x7f0a03ab ;
        public static int rainCloudRadarLayout                    = 0x7f0a03ac ;
        public static int rainLayout                              = 0x7f0a03ae ;
        public static int rainNumberText                          = 0x7f0a03af ;
        public static int rainPercentageText                      = 0x7f0a03b0 ;
        public static int rainTitleText                           = 0x7f0a03b2 ;
        public static int recyclerView                            = 0x7f0a03ba ;
        public static int reload                                  = 0x7f0a03c1 ;
        public static int remaining                               = 0x7f0a03c4 ;
        public static int signUpBtn                               = 0x7f0a0455 ;
        public static int simpleProgress                          = 0x7f0a0456 ;
        public static int startGuide                              = 0x7f0a047e ;
        public static int subText                                 = 0x7f0a0489 ;
        public static int subtext                                 = 0x7f0a048d ;
        public static int subtitle                                = 0x7f0a048e ;
        public static int swipeRefreshLayout                      = 0x7f0a0497 ;
        public static int temperatureLayout                       = 0x7f0a0a0c ;
        public static int text                                    = 0x7f0a04b4 ;
        public static int textLabel                               = 0x7f0a04b7 ;
        public static int thumbnail                               = 0x7f0a04ca ;
        public static int time                                    = 0x7f0a04ce ;
        public static int timeLayout                              = 0x7f0a04cf ;
        public static int timeLottie                              = 0x7f0a04d0 ;
        public static int timeText                                = 0x7f0a04d2 ;
        public static int title                                   = 0x7f0a04d5 ;
        public static int titleText                               = 0x7f0a04d9 ;
        public static int topDivider                              = 0x7f0a04e2 ;
        public static int unknownImageContainer                   = 0x7f0a04fe ;
        public static int unknownLayout                           = 0x7f0a0a0d ;
        public static int videoAdView                             = 0x7f0a050a ;
        public static int videoContainer                          = 0x7f0a050d ;
        public static int videoView                               = 0x7f0a0512 ;
        public static int viewCount                               = 0x7f0a0a07 ;
        public static int weatherAmImage                          = 0x7f0a0528 ;
        public static int weatherMiddleImage                      = 0x7f0a052a ;
        public static int weatherPmImage                          = 0x7f0a052d ;
        public static int webView                                 = 0x7f0a0542 ;
        public static int webViewContainer                        = 0x7f0a0543 ;
    }
    public static final class integer {
        private integer() {}
        public static int column_ad_title_text_max                = 0x7f0b000d ;
        public static int coupon_column                           = 0x7f0b0010 ;
    }
    public static final class layout {
        public static int contentrow_ad_facebook = 2131560960;
        private layout() {}
        public static int article_with_ai_comment                 = 0x7f0d0045 ;
        public static int contentrow_ad_adgeneration              = 0x7f0d0076 ;
        public static int contentrow_ad_adgeneration_larege       = 0x7f0d0077 ;
        public static int contentrow_ad_coupon                    = 0x7f0d0078 ;
        public static int contentrow_ad_criteo                    = 0x7f0d0079 ;
        public static int contentrow_ad_five                      = 0x7f0d007a ;
        public static int contentrow_ad_five_large                = 0x7f0d007b ;
        public static int contentrow_ad_google                    = 0x7f0d007c ;
        public static int contentrow_ad_google_large              = 0x7f0d007d ;
        public static int contentrow_ad_branodex                    = 0x7f0d007e ;
        public static int contentrow_ad_branodex_carousel           = 0x7f0d007f ;
        public static int contentrow_ad_branodex_large              = 0x7f0d0080 ;
        public static int contentrow_ad_branodex_large_video        = 0x7f0d0081 ;
        public static int contentrow_ad_branodex_video              = 0x7f0d0082 ;
        public static int contentrow_ads_branodex_carouse           = 0x7f0d0083 ;
        public static int contentrow_announcement                 = 0x7f0d0084 ;
        public static int contentrow_article                      = 0x7f0d0085 ;
        public static int contentrow_article_headline             = 0x7f0d0086 ;
        public static int contentrow_article_label                = 0x7f0d0087 ;
        public static int contentrow_article_large_image          = 0x7f0d0088 ;
        public static int contentrow_article_like_cell            = 0x7f0d0089 ;
        public static int contentrow_article_multi_column         = 0x7f0d008a ;
        public static int contentrow_article_multi_column_cell_three = 0x7f0d008b ;
        public static int contentrow_article_multi_column_cell_two = 0x7f0d008c ;
        public static int contentrow_article_with_ai_comment      = 0x7f0d008d ;
        public static int contentrow_article_with_ai_comment_large_image = 0x7f0d008e ;
        public static int contentrow_brand                        = 0x7f0d008f ;
        public static int contentrow_brands                       = 0x7f0d0090 ;
        public static int contentrow_brilatro_content             = 0x7f0d030a ;
        public static int contentrow_channels_carousel            = 0x7f0d0091 ;
        public static int contentrow_content_image_cell           = 0x7f0d0092 ;
        public static int contentrow_content_image_cell_multi_column = 0x7f0d0093 ;
        public static int contentrow_content_progress             = 0x7f0d0094 ;
        public static int contentrow_coupon                       = 0x7f0d0095 ;
        public static int contentrow_coupon_title                 = 0x7f0d0096 ;
        public static int contentrow_empty                        = 0x7f0d0097 ;
        public static int contentrow_header_ad_banner             = 0x7f0d0098 ;
        public static int contentrow_header_ad_video              = 0x7f0d0099 ;
        public static int contentrow_header_title                 = 0x7f0d009a ;
        public static int contentrow_live_video                   = 0x7f0d030b ;
        public static int contentrow_point_cell                   = 0x7f0d030c ;
        public static int contentrow_point_with_weather           = 0x7f0d030d ;
        public static int contentrow_section_header               = 0x7f0d009c ;
        public static int contentrow_signup                       = 0x7f0d009d ;
        public static int contentrow_tab_banner                   = 0x7f0d009e ;
        public static int contentrow_text_message                 = 0x7f0d009f ;
        public static int contentrow_video_ad                     = 0x7f0d00a0 ;
        public static int contentrow_video_ad_adgeneration        = 0x7f0d030e ;
        public static int contentrow_video_ad_google              = 0x7f0d030f ;
        public static int contentrow_video_feed_gif               = 0x7f0d0310 ;
        public static int contentrow_video_feed_mp4               = 0x7f0d00a1 ;
        public static int contentrow_video_feed_v2_mp4            = 0x7f0d00a2 ;
        public static int contentrow_video_in_article             = 0x7f0d00a3 ;
        public static int contentrow_weather                      = 0x7f0d0311 ;
        public static int contentrow_weather_with_rain_cloud_radar = 0x7f0d00a4 ;
        public static int contentrow_web_view                     = 0x7f0d00a5 ;
        public static int fragment_tab_contents                   = 0x7f0d00e2 ;
        public static int view_ai_comment_more_read_text          = 0x7f0d01a9 ;
    }
    public static final class raw {
        private raw() {}
        public static int lottie_bell                             = 0x7f110003 ;
        public static int lottie_playing_2                        = 0x7f110004 ;
    }
    public static final class string {
        private string() {}
        public static int ad_sponsor_label                        = 0x7f120025 ;
        public static int article_label_attention                 = 0x7f120060 ;
        public static int coupon_title                            = 0x7f1200da ;
        public static int error_message                           = 0x7f120113 ;
        public static int error_title                             = 0x7f120119 ;
        public static int headline_ai_comment                     = 0x7f120190 ;
        public static int list_ai_commentator_character_fmt       = 0x7f1201a8 ;
        public static int list_ai_commentator_more_read           = 0x7f1201a9 ;
    }
}
