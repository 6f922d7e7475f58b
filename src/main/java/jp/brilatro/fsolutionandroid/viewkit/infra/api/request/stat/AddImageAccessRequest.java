/*
 * Gson request body that logs access to an encoded image, with an optional access type and content
 * UID.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;

public class AddImageAccessRequest {
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("accessType")
    private Integer type;

    /**
     * A null type or contentUID leaves its field null. A non-null type is stored as its integer
     * getValue(), which is sent under the key "accessType", not "type".
     */
    public AddImageAccessRequest(String encodedImageUID, @Nullable ImageFetchType type, @Nullable String contentUID) {
        this.encodedImageUID = encodedImageUID;
        if (contentUID != null)
            this.contentUID = contentUID;
        if (type != null)
            this.type = type.getValue();

    }
}
