package com.branodex.android.feature.announcements;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int activity_announcements = 2131558429;
        public static int viewholder_announcement = 2131558837;

        private layout() {
        }
    }

    public static final class id {
        public static int announcementCell_message = 2131361955;
        public static int announcementCell_publishedAt = 2131361956;
        public static int announcementsRecycler = 2131361957;
        public static int emptyText = 2131362246;

        private id() {
        }
    }

    public static final class string {
        public static int announcement_data_format = 2131886143;
        public static int setting_no_announcement = 2131886755;

        private string() {
        }
    }

    public static final class color {
        public static int announcement_cell_text_published_at = 2131099720;
        public static int announcement_cell_text_title = 2131099721;

        private color() {
        }
    }

    public static final class drawable {
        public static int announcementlist_divider = 2131230843;

        private drawable() {
        }
    }
}
