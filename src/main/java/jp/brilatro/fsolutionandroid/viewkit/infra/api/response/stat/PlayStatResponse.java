/*
 * Response whose ReturnData object Gson maps to a PlayStatData.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class PlayStatResponse extends Response {

    @SerializedName("ReturnData")
    public PlayStatData returnData;

}
