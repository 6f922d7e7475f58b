package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.TutorialType;

/**
 * A tutorial video of a given type, keyed by uniqueKey. downloadedVideoUrl is the local copy once
 * fetched.
 */
public class TutorialVideo {
    private String uniqueKey;
    private String uid;
    private int width;
    private int height;
    private double duration;
    private String videoUrl;
    private String downloadedVideoUrl;
    private TutorialType type;
    private Date registerDate;
    private Date modifyDate;

    public TutorialVideo() {
    }

    public TutorialVideo(String uniqueKey, String uid, int width, int height, double duration, String videoUrl,
            String downloadedVideoUrl, TutorialType type, Date registerDate, Date modifyDate) {
        this.uniqueKey = uniqueKey;
        this.uid = uid;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.videoUrl = videoUrl;
        this.downloadedVideoUrl = downloadedVideoUrl;
        this.type = type;
        this.registerDate = registerDate;
        this.modifyDate = modifyDate;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDownloadedVideoUrl() {
        return downloadedVideoUrl;
    }

    public void setDownloadedVideoUrl(String downloadedVideoUrl) {
        this.downloadedVideoUrl = downloadedVideoUrl;
    }

    public TutorialType getType() {
        return type;
    }

    public void setType(TutorialType type) {
        this.type = type;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
