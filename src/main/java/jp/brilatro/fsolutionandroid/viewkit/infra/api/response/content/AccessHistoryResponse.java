/*
 * Response envelope whose ReturnData is an array of ImagePreviewData entries for access history.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class AccessHistoryResponse extends Response {
    @SerializedName("ReturnData")
    public ImagePreviewData[] returnData;
}
