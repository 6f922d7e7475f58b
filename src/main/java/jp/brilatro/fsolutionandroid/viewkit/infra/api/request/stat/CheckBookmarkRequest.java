/*
 * Gson request body listing the UIDs whose bookmark status is queried, under "uidList".
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckBookmarkRequest {
    @SerializedName("uidList")
    private List<String> uidList;

    public CheckBookmarkRequest(List<String> uidList) {
        this.uidList = uidList;
    }
}
