/*
 * Wraps a reply whose ReturnData is a single OGPData object, or null when Gson finds no such key.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class OGPDataResponse extends Response {
    @SerializedName("ReturnData")
    public OGPData returnData;
}
