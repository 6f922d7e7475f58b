/*
 * Gson model whose "ReturnData" JSON array is parsed into TutorialVideo entries, kept in the order
 * the server sends them.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class TutorialVideoResponse extends Response {

    @SerializedName(value = "ReturnData")
    public TutorialVideo[] returnData;
}
