/*
 * Sends a single encoded image identifier under the key encodedImageUID, fixed at construction.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class EncodedImageUIDRequest {

    @SerializedName("encodedImageUID")
    private String encodedImageUID;

    public EncodedImageUIDRequest(String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
    }
}
