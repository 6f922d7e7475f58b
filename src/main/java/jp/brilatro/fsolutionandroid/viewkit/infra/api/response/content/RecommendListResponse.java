/*
 * Wraps a recommendation reply whose ReturnData array becomes a list of ImagePreviewData, the same
 * element type the search results use.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class RecommendListResponse extends Response {
    @SerializedName("ReturnData")
    public List<ImagePreviewData> returnData;
}
