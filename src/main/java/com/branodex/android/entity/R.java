package com.branodex.android.entity;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int weather_blue=0x7f0601f9;

        public static int weather_gray=0x7f0601fa;

        public static int weather_light_blue=0x7f0601fb;

        public static int weather_orange=0x7f0601fc;

        public static int weather_red=0x7f0601fd;

        public static int weather_yellow=0x7f0601fe;
    }
}
