/*
 * Gson request body that reports one content playback. It carries play, end, drop and buffer
 * times, a numeric content type, and optional encoded-image, play and buffer ids.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AddContentPlayRequest {
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("playId")
    private String playId;
    @SerializedName("bufferId")
    private String bufferId;
    @SerializedName("playTime")
    private Double playTime;
    @SerializedName("endTime")
    private Double endTime;
    @SerializedName("drop")
    private Double drop;
    @SerializedName("bufferTime")
    private Double bufferTime;
    @SerializedName("contentType")
    private Integer contentType;
    @SerializedName("encodedImageUID")
    private String encodedImageUID;

    /**
     * The parameters are not in field order. The timings come second through fifth, and the last
     * three nullable arguments go to encodedImageUID, playId and bufferId. buid fills bufferId.
     */
    public AddContentPlayRequest(
            String contentUID, Double playTime, Double endTime, Double drop, Double bufferTime,
            Integer contentType, @Nullable String EncodedImageUID, @Nullable String playId, @Nullable String buid
    ) {
        this.contentUID = contentUID;
        this.playId = playId;
        this.bufferId = buid;
        this.playTime = playTime;
        this.endTime = endTime;
        this.drop = drop;
        this.bufferTime = bufferTime;
        this.contentType = contentType;
        this.encodedImageUID = EncodedImageUID;
    }
}
