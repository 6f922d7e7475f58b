package com.branodex.android.feature.fortune_detail;

public final class R {

    private R() {
    }

    public static final class color {
        public static int total_text_color = 0x7f0601f1;
        public static int total_background_color = 0x7f0601f0;
        public static int money_text_color = 0x7f060164;
        public static int work_text_color = 0x7f060204;
        public static int love_background_color = 0x7f06013d;
        public static int day_of_week_text_color = 0x7f0600b9;
        public static int love_text_color = 0x7f06013e;
        public static int text_color = 0x7f0601e6;
        public static int money_background_color = 0x7f060163;
        public static int work_background_color = 0x7f060203;

        private color() {
        }
    }

    public static final class id {
        public static int totalRankNumber = 0x7f0a04e8;
        public static int luckyItemTitle = 0x7f0a02d5;
        public static int title = 0x7f0a04d5;
        public static int stars = 0x7f0a047b;
        public static int button = 0x7f0a010c;
        public static int text = 0x7f0a04b4;
        public static int view = 0x7f0a0515;
        public static int summary = 0x7f0a0490;
        public static int constellationImage = 0x7f0a015b;
        public static int constellationName = 0x7f0a015d;
        public static int rankingButton = 0x7f0a03b5;
        public static int constellationRank = 0x7f0a015f;
        public static int recyclerView = 0x7f0a03ba;
        public static int totalRankPrefix = 0x7f0a04e9;
        public static int many = 0x7f0a02d9;
        public static int date = 0x7f0a0180;
        public static int totalRankSuffix = 0x7f0a04ea;
        public static int luckyItem = 0x7f0a02d4;
        public static int luckyColorTitle = 0x7f0a02d3;
        public static int luckyColor = 0x7f0a02d0;
        public static int channel = 0x7f0a0128;
        public static int luckyColorCircle = 0x7f0a02d1;
        public static int icon = 0x7f0a0276;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_fortune_detail = 0x7f0d002b;
        public static int row_fortune_detail_today = 0x7f0d016d;
        public static int row_fortune_detail_detail = 0x7f0d0169;
        public static int row_fortune_detail_ranking = 0x7f0d016c;
        public static int row_fortune_detail_header = 0x7f0d016b;
        public static int row_fortune_detail_footer = 0x7f0d016a;

        private layout() {
        }
    }

    public static final class string {
        public static int constellation_rank = 0x7f1200d6;
        public static int fortune_top_date = 0x7f120180;
        public static int fortune_many = 0x7f12017c;
        public static int fortune_channel_more_fun = 0x7f12017a;
        public static int lucky_item_title = 0x7f1201b4;
        public static int fortune_channel_title = 0x7f12017b;
        public static int lucky_color_title = 0x7f1201b3;
        public static int fortune_top_header = 0x7f120181;
        public static int move_to_channel = 0x7f120203;
        public static int total_rank_prefix = 0x7f1202f5;
        public static int total_rank_suffix = 0x7f1202f6;

        private string() {
        }
    }
}
