/*
 * Response whose ReturnData key carries a single string, exposed as the public returnData field.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.session;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class GetSCResponse extends Response {
    @SerializedName("ReturnData")
    public String returnData;
}
