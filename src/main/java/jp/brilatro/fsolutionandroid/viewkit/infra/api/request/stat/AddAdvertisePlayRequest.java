/*
 * Gson request body that reports one advertisement playback. It carries play, end, buffer and skip
 * times as doubles and a full-play flag. It also carries optional content and micro UIDs and
 * optional play and buffer ids.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AddAdvertisePlayRequest {
    @SerializedName("advertiseUID")
    private String advertiseUID;
    @SerializedName("playTime")
    private Double playTime;
    @SerializedName("endTime")
    private Double endTime;
    @SerializedName("fullPlay")
    private Boolean fullPlay;
    @SerializedName("bufferTime")
    private Double bufferTime;
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("microUID")
    private String microUID;
    @SerializedName("playId")
    private String playId;
    @SerializedName("bufferId")
    private String bufferId;
    @SerializedName("skipTime")
    private Double skipTime;

    /**
     * The constructor parameter order differs from the field order. skipTime is sixth, right after
     * bufferTime, and plid and buid map to playId and bufferId. For example, ("a", 3.0, 10.0,
     * true, 0.5, null, null, null, null, null) sets only the first five fields. With Gson's
     * default settings the five null fields, skipTime among them, are left out of the JSON.
     */
    public AddAdvertisePlayRequest(
            String auuid, Double ptime, Double etime, Boolean fullPlayFlag, Double bufferTime,
            @Nullable Double skipTime, @Nullable String cuuid, @Nullable String muuid, @Nullable String plid, @Nullable String buid
    ) {
        this.advertiseUID = auuid;
        this.playTime = ptime;
        this.endTime = etime;
        this.fullPlay = fullPlayFlag;
        this.bufferTime = bufferTime;
        this.contentUID = cuuid;
        this.microUID = muuid;
        this.playId = plid;
        this.bufferId = buid;
        this.skipTime = skipTime;
    }
}
