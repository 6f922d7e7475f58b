/*
 * Gson reads the "ReturnData" array of the reply into a list of AuthType values, on top of what
 * Response declares.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AuthType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class GetSyncStatusResponse extends Response {

    @SerializedName("ReturnData")
    public List<AuthType> returnData;
}
