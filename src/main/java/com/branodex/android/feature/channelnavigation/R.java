package com.branodex.android.feature.channelnavigation;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int white = 2131100159;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_channelnavigation_overall_handle = 2131230893;
        public static int btn_channelnavigation_add_to_tab = 2131230951;
        public static int btn_channelnavigation_edit = 2131230952;
        public static int btn_channelnavigation_move_to_tab = 2131230953;
        public static int channelnavigation_overall_handle = 2131230984;
        public static int ic_channel_categories = 2131231158;
        public static int ic_channelnavigation_close = 2131231159;
        public static int ic_followed_channel = 2131231171;
        public static int ic_hint_new_channel = 2131231185;
        public static int ic_new_channel = 2131231228;
        public static int ic_recommended_channel = 2131231240;
        public static int no_image = 2131231325;

    }

    public static final class id {
        private id() {
        }

        public static int actionButton = 2131361845;
        public static int banner = 2131361995;
        public static int button = 2131362060;
        public static int cardView = 2131362074;
        public static int channelNavigationContainer = 2131362093;
        public static int channelsCount = 2131362094;
        public static int closeButton = 2131362115;
        public static int container = 2131362149;
        public static int description = 2131362196;
        public static int icon = 2131362422;
        public static int image = 2131362432;
        public static int list = 2131362487;
        public static int logo = 2131362504;
        public static int name = 2131362602;
        public static int negativeMargin = 2131362614;
        public static int newLabel = 2131362621;
        public static int progress = 2131362716;
        public static int progressBar = 2131362717;
        public static int recyclerView = 2131362746;
        public static int searchBar = 2131362864;
        public static int stickyContainer = 2131362950;
        public static int title = 2131363029;

    }

    public static final class layout {
        private layout() {
        }

        public static int fragment_channelnavigation = 2131558612;
        public static int listrow_channel_category = 2131558651;
        public static int listrow_channelnavigation_section_divider = 2131558656;
        public static int listrow_channelnavigation_section_header = 2131558657;
        public static int listrow_followed_channel = 2131558660;
        public static int listrow_new_channel = 2131558669;
        public static int listrow_new_channels = 2131558670;
        public static int listrow_recommended_channel_with_button = 2131558673;

    }
}
