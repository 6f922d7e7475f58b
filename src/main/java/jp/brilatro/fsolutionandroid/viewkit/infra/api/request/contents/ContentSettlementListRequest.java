/*
 * Carries a content identifier and a package content identifier, both set once in the constructor
 * and sent under keys that match their field names.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class ContentSettlementListRequest {

    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("packageContentUID")
    private String packageContentUID;

    public ContentSettlementListRequest(String contentUID, String packageContentUID) {
        this.contentUID = contentUID;
        this.packageContentUID = packageContentUID;
    }
}
