package com.branodex.android.feature.channellist;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int btn_channel_add_to_tab = 2131230943;
        public static int btn_channel_move_to_tab = 2131230944;

    }

    public static final class id {
        private id() {
        }

        public static int button = 2131362060;
        public static int cardView = 2131362074;
        public static int constraintLayout = 2131362147;
        public static int description = 2131362196;
        public static int image = 2131362432;
        public static int logo = 2131362504;
        public static int progress = 2131362716;
        public static int progressBar = 2131362717;
        public static int title = 2131363029;

    }

    public static final class integer {
        private integer() {
        }

        public static int category_channel_column = 2131427339;
        public static int default_channel_column = 2131427345;
        public static int followed_channel_column = 2131427351;
        public static int new_channel_column = 2131427372;

    }

    public static final class layout {
        private layout() {
        }

        public static int listrow_channel_progress = 2131558652;
        public static int listrow_channel_with_follow_button = 2131558653;

    }
}
