/*
 * Wraps a reply whose ReturnData is a JSON array, parsed into a list of ContentPPLData entries, or
 * null when the key is absent.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class PPLResponse extends Response {
    @SerializedName("ReturnData")
    public List<ContentPPLData> returnData;
}
