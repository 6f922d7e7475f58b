package com.branodex.android.feature.fortune_registration;

public final class R {
    private R() {
    }

    public static final class color {
        public static int color_blue = 2131099804;

        public static int text_color = 2131100134;

        public static int text_color_gray = 2131100135;

        private color() {
        }
    }

    public static final class drawable {
        public static int birthday_change_button_background = 2131230931;

        public static int border_constellation = 2131230932;

        public static int fortune_top_button_background = 2131231117;

        public static int icon_complete = 2131231277;

        public static int icon_select = 2131231289;

        public static int select_button_background = 2131231345;

        public static int selected_background = 2131231349;

        public static int toast_complete_background = 2131231353;

        private drawable() {
        }
    }

    public static final class id {
        public static int attention = 2131361983;

        public static int baseLayout = 2131361999;

        public static int birthTitle = 2131362016;

        public static int birthday = 2131362017;

        public static int birthdayText = 2131362018;

        public static int border = 2131362022;

        public static int changeButton = 2131362087;

        public static int constellationImage = 2131362139;

        public static int constellationLayout = 2131362140;

        public static int constellationName = 2131362141;

        public static int constellationPeriod = 2131362142;

        public static int constellationRecycler = 2131362144;

        public static int container = 2131362149;

        public static int descriptionText = 2131362197;

        public static int fragmentLayout = 2131362369;

        public static int icon = 2131362422;

        public static int period = 2131362679;

        public static int registrationButton = 2131362751;

        public static int registrationProgress = 2131362752;

        public static int selectBirthday = 2131362884;

        public static int selectButton = 2131362885;

        public static int titleText = 2131363033;

        public static int toolbar = 2131363038;

        public static int topButton = 2131363041;

        public static int twelveConstellation = 2131363062;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_fortune_registration = 2131558445;

        public static int fragment_birthday = 2131558610;

        public static int fragment_completion = 2131558614;

        public static int fragment_constellation = 2131558615;

        public static int row_constellation = 2131558759;

        public static int toast_complete = 2131558813;

        private layout() {
        }
    }

    public static final class string {
        public static int attention = 2131886180;

        public static int birthday_change_button = 2131886211;

        public static int birthday_setting_header = 2131886213;

        public static int constellation = 2131886290;

        public static int constellation_attention = 2131886291;

        public static int constellation_birthday = 2131886292;

        public static int constellation_change_button = 2131886293;

        public static int fortune_top = 2131886463;

        public static int registration = 2131886679;

        public static int select_birthday = 2131886729;

        public static int select_button = 2131886730;

        public static int selected_birthday = 2131886731;

        public static int set_birthday_title = 2131886732;

        public static int set_constellation_header = 2131886733;

        public static int set_constellation_title = 2131886734;

        public static int set_form_birthday = 2131886735;

        public static int setting_complete = 2131886745;

        private string() {
        }
    }
}
