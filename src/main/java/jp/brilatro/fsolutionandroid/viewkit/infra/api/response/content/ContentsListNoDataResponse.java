/*
 * Response wrapper whose ReturnData member is a single integer.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class ContentsListNoDataResponse extends Response {

    @SerializedName("ReturnData")
    public Integer returnData;

}
