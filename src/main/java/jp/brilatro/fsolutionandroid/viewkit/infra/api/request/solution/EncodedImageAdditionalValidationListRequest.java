/*
 * Gson request body that sends a list of UIDs as a JSON array under the key "uidList".
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EncodedImageAdditionalValidationListRequest {
    @SerializedName("uidList")
    private List<String> uidList;

    public EncodedImageAdditionalValidationListRequest(List<String> uidList) {
        this.uidList = uidList;
    }
}
