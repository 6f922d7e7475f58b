/*
 * Wraps a search reply whose ReturnData is a JSON array of strings, kept as a list in the order
 * received.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class SearchImageTextResponse extends Response {
    @SerializedName("ReturnData")
    public List<String> returnData;
}
