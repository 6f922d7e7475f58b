/*
 * Response whose ReturnData object Gson maps into a string-keyed map; because the values are typed
 * as Object, JSON numbers arrive as Double by default.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.session;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class GetSessionResponse extends Response {

    @SerializedName("ReturnData")
    public Map<String, Object> returnData;

}
