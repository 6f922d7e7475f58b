/*
 * Holds one mosaic entry for a content item, as Gson parses it: ownership, dates and status, a
 * start and end timing, and a rectangle given by position and size, all exposed through read-only
 * getters.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Every numeric field except status is a boxed Double, so a missing key leaves null instead of
 * 0.0. Callers must check for null before unboxing.
 */
public class ContentMosaicData {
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
    // 開始タイミング
    @SerializedName("startTime")
    private Double startTime;
    // 終了タイミング
    @SerializedName("endTime")
    private Double endTime;
    // x座標
    @SerializedName("x")
    private Double x;
    // y座標
    @SerializedName("y")
    private Double y;
    // 幅
    @SerializedName("width")
    private Double width;
    // 高さ
    @SerializedName("height")
    private Double height;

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

    /**
     * Together with getEndTime, gives the timing window. Either end may be null when it is missing
     * from the response.
     */
    public Double getStartTime() {
        return startTime;
    }

    public Double getEndTime() {
        return endTime;
    }

    /**
     * The x, y, width and height getters return the stored boxed values directly, so any of them
     * may be null.
     */
    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public Double getWidth() {
        return width;
    }

    public Double getHeight() {
        return height;
    }
}
