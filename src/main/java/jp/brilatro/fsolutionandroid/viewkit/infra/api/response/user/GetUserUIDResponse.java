/*
 * Gson places the single "ReturnData" string of the reply into returnData, alongside what Response
 * declares.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.user;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class GetUserUIDResponse extends Response {

    @SerializedName("ReturnData")
    public String returnData;
}
