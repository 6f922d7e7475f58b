/*
 * Gson request body naming the encoded image whose bookmark is being removed.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import com.google.gson.annotations.SerializedName;

public class CancelBookmarkRequest {
    @SerializedName("encodedImageUID")
    private String encodedImageUID;

    public CancelBookmarkRequest(String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
    }
}
