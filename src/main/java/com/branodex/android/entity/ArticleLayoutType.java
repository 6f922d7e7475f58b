/*
 * Declares five string constants naming video layout types; the class holds no state and defines
 * no methods.
 */
package com.branodex.android.entity;

public class ArticleLayoutType {
    public static final String VIDEO_DEFAULT = "video_default";
    public static final String VIDEO_FEED = "video_feed";
    public static final String VIDEO_FEED_V2 = "video_feed_v2";
    public static final String VIDEO_UNPLAYABLE = "video_feed_unplayable";
    public static final String VIDEO_IN_ARTICLES = "video_in_articles";
}
