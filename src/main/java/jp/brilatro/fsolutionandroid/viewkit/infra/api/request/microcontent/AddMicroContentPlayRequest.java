/*
 * Describes one playback of a micro content item. It holds timing values as Doubles, a fullPlay
 * flag, separate playId and bufferId strings, and the same accessType and fromContent fields that
 * access records use.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent;

import com.google.gson.annotations.SerializedName;

public class AddMicroContentPlayRequest {

    @SerializedName("microUID")
    private String microUID;

    @SerializedName("playTime")
    private Double playTime;

    @SerializedName("endTime")
    private Double endTime;

    @SerializedName("fullPlay")
    private Boolean fullPlay;

    @SerializedName("bufferTime")
    private Double bufferTime;

    @SerializedName("playId")
    private String playId;

    @SerializedName("bufferId")
    private String bufferId;

    @SerializedName("accessType")
    private Integer accessType;

    @SerializedName("fromContent")
    private Boolean fromContent;

    /**
     * Nine positional arguments repeat their types. playTime, endTime and bufferTime are all
     * Double, and playId and bufferId are both String, so a swapped argument still compiles and
     * callers must match this order exactly.
     */
    public AddMicroContentPlayRequest(String microUID, Double playTime, Double endTime, Boolean fullPlay, Double bufferTime, String playId, String bufferId, Integer accessType, Boolean fromContent) {
        this.microUID = microUID;
        this.playTime = playTime;
        this.endTime = endTime;
        this.fullPlay = fullPlay;
        this.bufferTime = bufferTime;
        this.playId = playId;
        this.bufferId = bufferId;
        this.accessType = accessType;
        this.fromContent = fromContent;
    }
}
