/*
 * Response whose ReturnData array Gson maps to a list of Series objects.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.series;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class SeriesListResponse extends Response {

    @SerializedName("ReturnData")
    public List<Series> returnData;

}
