/*
 * Gson request body that sends a batch of impressions. Each impression is a string-to-string map
 * under the key "list".
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class AddImpressionRequest {
    @SerializedName("list")
    private List<Map<String, String>> list;

    public AddImpressionRequest(List<Map<String, String>> list) {
        this.list = list;
    }
}
