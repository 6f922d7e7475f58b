/*
 * Sends one identifier under the key uid, set once in the constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class ImageTransferRequest {

    @SerializedName("uid")
    private String uid;

    public ImageTransferRequest(String uid) {
        this.uid = uid;
    }
}
