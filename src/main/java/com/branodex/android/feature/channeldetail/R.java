package com.branodex.android.feature.channeldetail;

public final class R {
    private R() {}

    public static final class drawable {
        public static int btn_channeldetail_add_to_tab = 2131230945;
        public static int btn_channeldetail_follow = 2131230946;
        public static int btn_channeldetail_move_to_tab = 2131230947;
        public static int btn_channeldetail_unfollow = 2131230948;

        private drawable() {}
    }

    public static final class id {
        public static int appBarLayout = 2131361960;
        public static int banner = 2131361995;
        public static int bottomButtonLayout = 2131362025;
        public static int channelDetailContainer = 2131362089;
        public static int container = 2131362149;
        public static int description = 2131362196;
        public static int followButton = 2131362349;
        public static int followingProgress = 2131362350;
        public static int list = 2131362487;
        public static int progressBar = 2131362717;
        public static int titleLogo = 2131363032;
        public static int titleText = 2131363033;
        public static int toolbar = 2131363038;
        public static int toolbar_layout = 2131363039;
        public static int unfollowButton = 2131363067;

        private id() {}
    }

    public static final class layout {
        public static int activity_channelnavigation_channeldetail = 2131558436;

        private layout() {}
    }
}
