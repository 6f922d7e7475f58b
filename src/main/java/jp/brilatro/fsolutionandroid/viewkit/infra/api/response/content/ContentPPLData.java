/*
 * Holds one content overlay entry as Gson parses it: ownership, dates and status, a title, text
 * and link that each come in a plain and a localized form, an image given as UploadFileData, and a
 * start and end time. The getters return the parsed values unchanged, and there are no setters, so
 * an instance is read-only after parsing.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Every field except status is an object type, so any key missing from the JSON leaves null.
 * Callers pick between each plain value and its localized counterpart themselves, because nothing
 * here falls back from one to the other.
 */
public class ContentPPLData {
    // uid
    @SerializedName("uid")
    private String uid;
    // contentUID
    @SerializedName("contentUID")
    private String contentUID;
    // 登録日
    @SerializedName("registerDate")
    private Date registerDate;
    // 修正日
    @SerializedName("modifyDate")
    private Date modifyDate;
    // ステータス
    @SerializedName("status")
    private int status;
    // タイトルデータ
    @SerializedName("title")
    private String title;
    // タイトルデータ 多言語対応
    @SerializedName("localizedTitle")
    private String localizedTitle;
    // イメージデータ
    @SerializedName("image")
    private UploadFileData image;
    // テキストデータ
    @SerializedName("text")
    private String text;
    // テキストデータ 多言語対応
    @SerializedName("localizedText")
    private String localizedText;
    // リンクURL
    @SerializedName("linkUrl")
    private String linkUrl;
    // リンクURL 多言語対応
    @SerializedName("localizedLinkUrl")
    private String localizedLinkUrl;
    // 開始時間
    @SerializedName("startTime")
    private Double startTime;
    // 終了時間
    @SerializedName("endTime")
    private Double endTime;

    public String getUid() {
        return uid;
    }

    public String getContentUID() {
        return contentUID;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    /**
     * Primitive, so 0 when the key is absent.
     */
    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    /**
     * The image reuses the UploadFileData type that Content uses for its videoDTO member.
     */
    public UploadFileData getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getLocalizedText() {
        return localizedText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLocalizedLinkUrl() {
        return localizedLinkUrl;
    }

    /**
     * Boxed Double: null when the key is absent, so check before unboxing.
     */
    public Double getStartTime() {
        return startTime;
    }

    public Double getEndTime() {
        return endTime;
    }
}
