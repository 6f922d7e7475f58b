/*
 * Gson request body that records a content conversion. It names the content, the advertisement and
 * an optional encoded image, plus a numeric conversion type.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AddContentConversionRequest {
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("advertiseUID")
    private String advertiseUID;
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("conversionType")
    private Integer conversionType;

    /**
     * The parameter order (content, advertise, image, type) differs from the field order. Only
     * encodedImageUID is marked nullable.
     */
    public AddContentConversionRequest(String contentUID, String advertiseUID, @Nullable String encodedImageUID, Integer conversionType) {
        this.encodedImageUID = encodedImageUID;
        this.advertiseUID = advertiseUID;
        this.contentUID = contentUID;
        this.conversionType = conversionType;
    }
}
