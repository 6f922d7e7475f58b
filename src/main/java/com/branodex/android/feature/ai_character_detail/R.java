package com.branodex.android.feature.ai_character_detail;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int ai_character_detail_background=0x7f060033;

        public static int ai_character_detail_introduction_text=0x7f060034;

        public static int ai_character_detail_name_text=0x7f060035;

        public static int ai_character_detail_position_text=0x7f060036;

        public static int ai_character_detail_title_text=0x7f060037;
    }

    public static final class dimen {
        private dimen() {}

        public static int ai_character_detail_bottom_space_height_header=0x7f07006b;

        public static int ai_character_detail_bottom_space_height_image=0x7f07006c;

        public static int ai_character_detail_horizontal=0x7f07006d;

        public static int ai_character_detail_image_round=0x7f07006e;

        public static int ai_character_detail_space_height=0x7f07006f;
    }

    public static final class id {
        private id() {}

        public static int characterDescription=0x7f0a012f;

        public static int characterImage=0x7f0a0130;

        public static int characterName=0x7f0a0131;

        public static int characterPosition=0x7f0a0132;

        public static int characterTitle=0x7f0a0133;

        public static int divider=0x7f0a01a9;

        public static int recyclerView=0x7f0a03ba;
    }

    public static final class layout {
        private layout() {}

        public static int activity_ai_character_detail=0x7f0d001c;

        public static int item_character_header=0x7f0d00e9;

        public static int item_character_image=0x7f0d00ea;

        public static int item_character_introduction=0x7f0d00eb;

        public static int item_character_name=0x7f0d00ec;
    }

    public static final class string {
        private string() {}

        public static int ai_character_title=0x7f120037;
    }
}
