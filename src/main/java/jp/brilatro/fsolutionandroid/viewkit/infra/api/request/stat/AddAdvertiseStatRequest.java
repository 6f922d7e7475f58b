/*
 * Gson request body that records one advertisement statistic. It holds the advertisement UID, a
 * numeric type, content and micro UIDs, and a play time.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import com.google.gson.annotations.SerializedName;

public class AddAdvertiseStatRequest {
    @SerializedName("advertiseUID")
    private String advertiseUID;
    @SerializedName("type")
    private Integer type;
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("microUID")
    private String microUID;
    @SerializedName("playTime")
    private Double playTime;

    /**
     * The arguments are assigned in the same order as the fields.
     */
    public AddAdvertiseStatRequest(
            String auuid, Integer type, String cuuid, String muuid, Double ptime
    ) {
        this.advertiseUID = auuid;
        this.type = type;
        this.contentUID = cuuid;
        this.microUID = muuid;
        this.playTime = ptime;
    }
}
