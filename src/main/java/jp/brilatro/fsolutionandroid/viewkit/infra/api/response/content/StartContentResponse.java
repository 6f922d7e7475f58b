/*
 * Gson model whose "ReturnData" JSON object is parsed into a Content, on top of what Response
 * holds.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class StartContentResponse extends Response {

    @SerializedName(value = "ReturnData")
    public Content returnData;
}
