package com.branodex.android.entity.legacy;

import java.util.Date;

/**
 * An announcement as the old announcement list shows it: its id, message, publication date and
 * whether it has been read.
 */
public class Announcement {

    private final int announcementId;

    private String message;

    private Date publishedAt;

    private boolean read;

    public Announcement(int announcementId) {
        this.announcementId = announcementId;
    }

    public int getAnnouncementId() {
        return announcementId;
    }

    /**
     * The base announcement has no page of its own to open.
     */
    public String getClickUrl() {
        return null;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(Date publishedAt) {
        this.publishedAt = publishedAt;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
