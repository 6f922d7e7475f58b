package com.branodex.android.feature.video_ad;

/**
 * Wrapper class for access resources on the module.
 */
public final class R {

    private R() {
    }

    /**
     * Drawable references on this module.
     */
    public static final class drawable {

        private drawable() {
        }

        public static int bg_branodex_video_ad_detail = 2131230899;
        public static int ic_branodex_video_ad_arrow = 2131231177;
        public static int ic_branodex_video_ad_cross = 2131231178;
        public static int ic_branodex_video_ad_mute = 2131231179;
        public static int ic_branodex_video_ad_pause = 2131231180;
        public static int ic_branodex_video_ad_play = 2131231181;
        public static int ic_branodex_video_ad_un_mute = 2131231182;
    }

    /**
     * ID references on this module.
     */
    public static final class id {
      public static int transitionTapArea = 2131364370;

        private id() {
        }

        public static int adVideoView = 2131361893;
        public static int btnMute = 2131362050;
        public static int btnReplayVideo = 2131362052;
        public static int btnVideoClose = 2131362054;
        public static int btnVideoDetail = 2131362055;
        public static int cardImage = 2131362073;
        public static int closeButton = 2131362115;
        public static int content = 2131362152;
        public static int controlGroup = 2131362159;
        public static int detailText = 2131362204;
        public static int endCardContainer = 2131362249;
        public static int mp4Player = 2131362574;
        public static int muteButton = 2131362601;
        public static int playbackButton = 2131362693;
        public static int positionSlider = 2131362699;
        public static int progress = 2131362716;
        public static int videoAdView = 2131363082;
        public static int videoContainer = 2131363085;
    }

    /**
     * Layout references on this module.
     */
    public static final class layout {

        private layout() {
        }

        public static int activity_fullscreen_ad_video = 2131558446;
        public static int activity_fullscreen_branodex_ad = 2131558447;
        public static int view_video_ad = 2131558834;
    }
}
