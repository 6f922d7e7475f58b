package com.branodex.android.feature.fullscreenvideo;

public final class R {

    public static final class id {
        public static int videoView = 2131363090;

        private id() {
        }
    }

    private R() {
    }

    public static final class layout {
        public static int activity_fullscreen_video = 2131558448;

        private layout() {
        }
    }
}
