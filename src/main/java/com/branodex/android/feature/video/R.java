package com.branodex.android.feature.video;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_volume_up_white_24dp = 2131231259;
    public static int ic_volume_off_white_24dp = 2131231258;
    public static int exo_controls_pause = 2131233281;
    public static int exo_controls_play = 2131233280;
    public static int ic_notification = 2131231229;

    private drawable() {
    }
  }

  public static final class id {
    public static int control = 2131362158;

    public static int duration = 2131362235;

    public static int durationView = 2131362237;

    public static int fullscreenBtn = 2131362375;

    public static int gifImageView = 2131364367;

    public static int muteBtn = 2131362600;

    public static int overlayContainer = 2131362658;

    public static int playBtn = 2131362689;

    public static int playbackBtn = 2131362692;

    public static int playerContainer = 2131362694;

    public static int positionView = 2131362700;

    public static int progressBar = 2131362717;

    public static int seekbar = 2131362882;

    public static int simpleProgress = 2131362902;

    public static int textureView = 2131363014;

    public static int thumbnail = 2131363018;

    public static int videoContainer = 2131363085;

    private id() {
    }
  }

  public static final class layout {
    public static int video_control = 2131558822;

    public static int video_player_gif = 2131559186;

    public static int video_player_mp4 = 2131558823;

    public static int video_simple_frame = 2131558824;

    public static int view_video = 2131558833;

    private layout() {
    }
  }
}
