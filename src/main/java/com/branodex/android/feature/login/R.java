package com.branodex.android.feature.login;

public final class R {
    private R() {}
    
    public static final class color {
        private color() {}
        
        public static int text_dark = 2131100136;

        public static int text_gray = 2131100137;
    }
    
    public static final class drawable {
        private drawable() {}
        
        public static int bg_btn_delete = 2131230882;

        public static int bg_btn_delete_transparent = 2131230883;

        public static int bg_dialog_delete = 2131230895;

        public static int bg_facebook_overlay = 2131230896;

        public static int bg_twitter_overlay = 2131230920;

        public static int login_copy = 2131231300;
    }
    
    public static final class id {
        private id() {}
        
        public static int aboutDescriptionText = 2131361808;

        public static int aboutTitleText = 2131361809;

        public static int btn_facebook = 2131362056;

        public static int btn_facebook_overlay = 2131362057;

        public static int btn_twitter_overlay = 2131362059;

        public static int cancelButton = 2131362069;

        public static int confirmButton = 2131362134;

        public static int confirmProgress = 2131362135;

        public static int dataText = 2131362175;

        public static int deleteButton = 2131362191;

        public static int deleteConfirmTitle = 2131362192;

        public static int deleteDescriptionTitle = 2131362193;

        public static int dialogLayout = 2131362205;

        public static int layout_loading_error_view = 2131362463;

        public static int layout_login_buttons = 2131362464;

        public static int login_layout = 2131362503;

        public static int logoImage = 2131362505;

        public static int recoveryDescriptionText = 2131362743;

        public static int recoveryTitleText = 2131362744;

        public static int resultDescriptionText = 2131362833;

        public static int resultTitleText = 2131362834;

        public static int termsLayout = 2131362989;

        public static int view_flipper = 2131363101;
    }
    
    public static final class layout {
        private layout() {}
        
        public static int activity_login = 2131558450;

        public static int dialog_user_delete = 2131558590;

        public static int fragment_user_delete = 2131558627;

        public static int include_login_buttons = 2131558632;
    }
    
    public static final class string {
        private string() {}
        
        public static int cancel = 2131886224;

        public static int delete_about_description = 2131886302;

        public static int delete_about_title = 2131886303;

        public static int delete_button = 2131886304;

        public static int delete_confirm = 2131886305;

        public static int delete_confirm_description = 2131886306;

        public static int delete_confirm_title = 2131886307;

        public static int delete_data = 2131886308;

        public static int delete_recovery_description = 2131886309;

        public static int delete_recovery_title = 2131886310;

        public static int delete_result_description = 2131886311;

        public static int delete_result_title = 2131886312;

        public static int delete_title = 2131886313;

        public static int facebook_logged_in = 2131886425;

        public static int facebook_login_in = 2131886427;

        public static int login_alert = 2131886512;

        public static int text_continue = 2131886817;

        public static int toast_delete_failed = 2131886832;

        public static int warning = 2131886853;
    }
}
