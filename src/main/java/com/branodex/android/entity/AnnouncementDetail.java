/*
 * An announcement whose getClickUrl returns the URL given at construction, replacing the inherited
 * result.
 */
package com.branodex.android.entity;

public class AnnouncementDetail extends com.branodex.android.entity.legacy.Announcement {

    private String detailClickUrl;

    public AnnouncementDetail(int articleId, String clickUrl) {
        super(articleId);
        this.detailClickUrl = clickUrl;
    }

    @Override
    public String getClickUrl() {
        return detailClickUrl;
    }
}
