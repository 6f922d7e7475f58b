/*
 * Response whose ReturnData array of strings Gson maps to returnData; an absent key leaves it
 * null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class CheckBookmarkResponse extends Response {

    @SerializedName("ReturnData")
    public List<String> returnData;

}
