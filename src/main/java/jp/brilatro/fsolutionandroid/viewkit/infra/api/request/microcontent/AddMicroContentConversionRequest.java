/*
 * Bundles the identifiers and numbers for one micro-content conversion event into seven
 * Gson-mapped fields, each sent under a key that matches its field name.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent;

import com.google.gson.annotations.SerializedName;

public class AddMicroContentConversionRequest {

    @SerializedName("microUID")
    private String microUID;

    @SerializedName("encodedImageUID")
    private String encodedImageUID;

    @SerializedName("contentUID")
    private String contentUID;

    @SerializedName("advertiseUID")
    private String advertiseUID;

    /**
     * A Double, so a fractional value such as 12.5 passes through without rounding.
     */
    @SerializedName("playTime")
    private Double playTime;

    @SerializedName("accessType")
    private Integer accessType;

    @SerializedName("conversionType")
    private Integer conversionType;

    /**
     * The arguments are positional and several share a type, so swapping two of the four Strings
     * or the two Integers still compiles. Keep the order microUID, encodedImageUID, contentUID,
     * advertiseUID, playTime, accessType, conversionType.
     */
    public AddMicroContentConversionRequest(String microUID, String encodedImageUID, String contentUID, String advertiseUID, Double playTime, Integer accessType, Integer conversionType) {
        this.microUID = microUID;
        this.encodedImageUID = encodedImageUID;
        this.contentUID = contentUID;
        this.advertiseUID = advertiseUID;
        this.playTime = playTime;
        this.accessType = accessType;
        this.conversionType = conversionType;
    }
}
