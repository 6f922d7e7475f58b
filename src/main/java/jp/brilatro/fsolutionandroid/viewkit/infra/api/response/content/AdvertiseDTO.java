/*
 * Read-only advertisement record filled by Gson, holding base and localized titles and link URLs,
 * dates, status, type and an attached upload. There are no setters; each getter returns its field
 * unchanged. Callers choosing between localized and base values must handle either being null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AdvertiseDTO {

    @SerializedName("uid")
    private String uid;
    @SerializedName("modifyDate")
    private Date modifyDate;
    @SerializedName("registerDate")
    private Date registerDate;
    @SerializedName("status")
    private int status;
    @SerializedName("linkUrl")
    private String linkUrl;
    @SerializedName("title")
    private String title;
    /**
     * Boxed Integer, unlike the primitive status, so a missing type stays null instead of 0.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("localizedTitle")
    private String localizedTitle;
    @SerializedName("localizedLinkUrl")
    private String localizedLinkUrl;
    /**
     * Read from the JSON key "videoDTO" into an UploadFileData, exposed as uploadData.
     */
    @SerializedName("videoDTO")
    private UploadFileData uploadData;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLocalizedLinkUrl() {
        return localizedLinkUrl;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public UploadFileData getUploadData() {
        return uploadData;
    }
}
