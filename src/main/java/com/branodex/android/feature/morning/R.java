package com.branodex.android.feature.morning;

public final class R {
    private R() {
    }

    public static final class color {
        public static int morning_accent = 2131100005;
        public static int morning_chart_fill = 2131100006;
        public static int morning_chart_stroke = 2131100007;
        public static int morning_dark_text = 2131100008;
        public static int morning_gray_text = 2131100009;
        public static int morning_header_date = 2131100010;
        public static int morning_highest_temperature_text = 2131100011;
        public static int morning_lowest_temperature_text = 2131100012;
        public static int morning_news_error_title = 2131100013;
        public static int morning_weather_name_text = 2131100014;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_btn_progress_button = 2131230889;
        public static int bg_morning_header = 2131230904;
        public static int divider_morning_thick = 2131231035;
        public static int divider_morning_thin = 2131231036;
        public static int ic_morning_character_coupon = 2131231216;
        public static int ic_morning_character_news = 2131231217;
        public static int ic_morning_character_weather = 2131231218;
        public static int ic_morning_footer_arrow = 2131231219;
        public static int ic_morning_section_header_coupon = 2131231220;
        public static int ic_morning_section_header_news = 2131231221;
        public static int ic_morning_section_header_weather = 2131231222;
        public static int img_horoscope = 2131231294;
        public static int img_morning_footer = 2131231295;
        public static int img_morning_header = 2131231296;

        private drawable() {
        }
    }

    public static final class id {
        public static int dayPicker = 2131362182;
        public static int monthPicker = 2131362564;
        public static int yearPicker = 2131363157;
        public static int articleErrorLayout = 2131361969;
        public static int articleLayout = 2131361970;
        public static int backText = 2131361993;
        public static int backgroundImage = 2131361994;
        public static int bannerImage = 2131361996;
        public static int bannerLayout = 2131361997;
        public static int birthdayText = 2131362018;
        public static int chanceOfRainText = 2131362086;
        public static int constellationImage = 2131362139;
        public static int constellationText = 2131362145;
        public static int dateLayout = 2131362177;
        public static int dateText = 2131362178;
        public static int dayText = 2131362183;
        public static int domainText = 2131362221;
        public static int errorDescription = 2131362262;
        public static int errorImage = 2131362264;
        public static int errorStub = 2131362267;
        public static int errorTitle = 2131362268;
        public static int footerImage = 2131362360;
        public static int footerLayout = 2131362361;
        public static int headerImage = 2131362401;
        public static int headerLayout = 2131362402;
        public static int highestCelsiusText = 2131362410;
        public static int highestTemperatureText = 2131362411;
        public static int horoscopeLayout = 2131362416;
        public static int hourlyWeatherView = 2131362417;
        public static int iconImage = 2131362424;
        public static int imageLayout = 2131362434;
        public static int imageLayoutBottom = 2131362435;
        public static int imageLayoutTop = 2131362436;
        public static int leftImage = 2131362466;
        public static int loadingIndicator = 2131362500;
        public static int lowestCelsiusText = 2131362509;
        public static int lowestTemperatureText = 2131362510;
        public static int luckyColorText = 2131362514;
        public static int middleImage = 2131362560;
        public static int morningLayout = 2131362572;
        public static int nameText = 2131362603;
        public static int numberText = 2131362642;
        public static int percentageText = 2131362678;
        public static int placeAreaText = 2131362684;
        public static int placeIcon = 2131362685;
        public static int placeLayout = 2131362686;
        public static int placeText = 2131362687;
        public static int profileRegisterLayout = 2131362715;
        public static int progressBar = 2131362717;
        public static int rainCloudRadarButton = 2131362731;
        public static int rainCloudRadarLayout = 2131362732;
        public static int rainLayout = 2131362734;
        public static int rainNumberText = 2131362735;
        public static int rainPercentageText = 2131362736;
        public static int rainTitleText = 2131362738;
        public static int rankText = 2131362740;
        public static int recyclerView = 2131362746;
        public static int registerButton = 2131362750;
        public static int rightImage = 2131362840;
        public static int scrollLayout = 2131362861;
        public static int scrollView = 2131362862;
        public static int sectionFooterLayout = 2131362879;
        public static int timeLayout = 2131363023;
        public static int timeText = 2131363026;
        public static int titleText = 2131363033;
        public static int unknownImageContainer = 2131363070;
        public static int weatherAmImage = 2131363112;
        public static int weatherDetailLayout = 2131363113;
        public static int weatherMiddleImage = 2131363114;
        public static int weatherPlaceButton = 2131363115;
        public static int weatherPlaceLayout = 2131363116;
        public static int weatherPmImage = 2131363117;
        public static int weatherWidgetLayout = 2131363118;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_birthday_picker = 2131558584;
        public static int activity_morning = 2131558452;
        public static int row_morning_article = 2131558777;
        public static int row_morning_article_error = 2131558778;
        public static int row_morning_banner = 2131558779;
        public static int row_morning_footer = 2131558780;
        public static int row_morning_header = 2131558781;
        public static int row_morning_horoscope = 2131558782;
        public static int row_morning_profile_register_button = 2131558783;
        public static int row_morning_section_footer = 2131558784;
        public static int row_morning_section_header = 2131558785;
        public static int row_morning_weather_detail = 2131558786;
        public static int row_morning_weather_place_button = 2131558787;
        public static int row_morning_weather_widget = 2131558788;

        private layout() {
        }
    }

    public static final class string {
        public static int morning_article_error_description = 2131886568;
        public static int morning_article_error_title = 2131886569;
        public static int morning_back_button = 2131886570;
        public static int morning_birthday_cancel = 2131886571;
        public static int morning_birthday_confirm = 2131886572;
        public static int morning_birthday_title = 2131886573;
        public static int morning_error_button = 2131886574;
        public static int morning_error_description = 2131886575;
        public static int morning_error_title = 2131886576;
        public static int morning_header_date = 2131886577;
        public static int morning_horoscope_lucky_color = 2131886578;
        public static int morning_horoscope_rank = 2131886579;
        public static int morning_horoscope_title = 2131886580;
        public static int morning_profile_register = 2131886581;
        public static int morning_profile_register_title = 2131886582;
        public static int morning_section_footer_coupon = 2131886583;
        public static int morning_section_footer_horoscope = 2131886584;
        public static int morning_section_footer_news = 2131886585;
        public static int morning_section_footer_weather = 2131886586;
        public static int morning_section_header_coupon = 2131886587;
        public static int morning_section_header_horoscope = 2131886588;
        public static int morning_section_header_news = 2131886589;
        public static int morning_section_header_weather = 2131886590;
        public static int morning_weather_next_day = 2131886591;
        public static int morning_weather_setting = 2131886592;
        public static int morning_weather_today = 2131886593;
        public static int morning_weather_unset = 2131886594;

        private string() {
        }
    }

    public static final class style {
        public static int DatePickerDialogSpinnerDatePickerStyle = 2131951878;
        public static int Theme_MaterialComponents_Light_Dialog_Spinner = 2131952193;

        private style() {
        }
    }
}
