package com.branodex.android.feature.channeledit;

public final class R {
    private R() {}

    public static final class drawable {
        public static int btn_channeledit_cancel = 2131230949;
        public static int btn_channeledit_ok = 2131230950;
        public static int ic_unfollow = 2131231257;

        private drawable() {}
    }

    public static final class id {
        public static int cardView = 2131362074;
        public static int channelEditLayout = 2131362090;
        public static int description = 2131362196;
        public static int logo = 2131362504;
        public static int name = 2131362602;
        public static int negativeButton = 2131362613;
        public static int negativeMargin = 2131362614;
        public static int positiveButton = 2131362701;
        public static int recyclerView = 2131362746;
        public static int titleText = 2131363033;
        public static int toolbar = 2131363038;
        public static int unfollowButton = 2131363067;

        private id() {}
    }

    public static final class layout {
        public static int activity_channelnavigation_channeledit = 2131558437;
        public static int listrow_channeledit_followed_channel = 2131558654;
        public static int listrow_channeledit_header = 2131558655;

        private layout() {}
    }
}
