/*
 * Sends one package content identifier; the field named packageContentUID is written under the
 * JSON key uid, not under its own name.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class ContentPurchasableCountRequest {

    @SerializedName("uid")
    private String packageContentUID;

    public ContentPurchasableCountRequest(String packageContentUID) {
        this.packageContentUID = packageContentUID;
    }
}
