/*
 * Wraps a search reply whose ReturnData array becomes a list of ImagePreviewData, the same element
 * type as the recommendation list.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class SearchResultListResponse extends Response {
    @SerializedName("ReturnData")
    public List<ImagePreviewData> returnData;
}
