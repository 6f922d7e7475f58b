/*
 * Gson request body with a final list of UIDs sent under "uidList".
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UIDListRequest {
    @SerializedName("uidList")
    private final List<String> uidList;

    public UIDListRequest(List<String> uidList) {
        this.uidList = uidList;
    }
}
