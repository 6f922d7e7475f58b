/*
 * Gson request body that describes one encoded-image request. It holds the image uid and a numeric
 * type, an access timestamp string, and optional content, article and micro UIDs plus a boolean
 * flag. The constructor copies each argument into the field of the same position.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution;

import com.google.gson.annotations.SerializedName;

public class EncodedImageRequest {
    @SerializedName("uid")
    private String uid;
    @SerializedName("type")
    private Integer type;
    /**
     * The field is named accessData, but it is serialized under the JSON key "accessDate".
     * Renaming the field does not change the wire format.
     */
    @SerializedName("accessDate")
    private String accessData;
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("articleUID")
    private String articleUID;
    @SerializedName("microUID")
    private String microUID;
    @SerializedName("microFromFeedDetail")
    private Boolean microFromFeedDetail;


    /**
     * All parameters are boxed types, so any of them may be null. With Gson's default settings a
     * null field is left out of the JSON entirely.
     */
    public EncodedImageRequest(
            String uid,
            Integer type,
            String accessData,
            String contentUID,
            String articleUID,
            String microUID,
            Boolean microFromFeedDetail
    ) {
        this.uid = uid;
        this.type = type;
        this.accessData = accessData;
        this.contentUID = contentUID;
        this.articleUID = articleUID;
        this.microUID = microUID;
        this.microFromFeedDetail = microFromFeedDetail;

    }
}
