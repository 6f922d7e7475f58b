/*
 * Gson request body that logs access to a content item, optionally tied to an encoded image.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AddContentAccessRequest {
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("contentUID")
    private String contentUID;

    /**
     * contentUID comes first here, though its field is declared second. A null encodedImageUID
     * stays null and, under Gson defaults, is omitted.
     */
    public AddContentAccessRequest(String contentUID, @Nullable String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
        this.contentUID = contentUID;
    }
}
