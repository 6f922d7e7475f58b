/*
 * Carries a single type value under the key type; the constructor sets it, and setType can replace
 * it before serialization.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing;

import com.google.gson.annotations.SerializedName;

public class TierListRequest {

    @SerializedName("type")
    private Integer type;

    public TierListRequest(Integer type) {
        this.type = type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
