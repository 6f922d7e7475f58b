/*
 * Gson model whose "ReturnData" JSON array is parsed into VideoQuality entries, kept in server
 * order.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class VideoQualityResponse extends Response {

    @SerializedName(value = "ReturnData")
    public VideoQuality[] returnData;
}
