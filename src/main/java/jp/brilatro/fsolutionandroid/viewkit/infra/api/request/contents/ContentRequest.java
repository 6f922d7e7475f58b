/*
 * Sends a single content identifier under the key uid, fixed at construction with no setter.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class ContentRequest {

    @SerializedName("uid")
    private String uid;

    public ContentRequest(String uid) {
        this.uid = uid;
    }
}
