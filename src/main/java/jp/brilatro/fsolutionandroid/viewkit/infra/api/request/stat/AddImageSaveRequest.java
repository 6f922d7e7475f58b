/*
 * Gson request body that records saving an encoded image. It holds the image UID, an integer image
 * type and an asset identifier string.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import com.google.gson.annotations.SerializedName;

public class AddImageSaveRequest {
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("imageType")
    private Integer imageType;
    @SerializedName("assetIdentifier")
    private String assetIdentifier;

    /**
     * The uid parameter fills encodedImageUID.
     */
    public AddImageSaveRequest(String uid, Integer imageType, String assetIdentifier) {
        this.encodedImageUID = uid;
        this.imageType = imageType;
        this.assetIdentifier = assetIdentifier;
    }
}
