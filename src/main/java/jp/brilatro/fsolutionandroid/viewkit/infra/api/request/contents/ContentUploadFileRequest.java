/*
 * Sends the content identifier passed to the constructor under the key uid.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class ContentUploadFileRequest {

    @SerializedName("uid")
    private String uid;

    public ContentUploadFileRequest(String contentUID) {
        this.uid = contentUID;
    }
}
