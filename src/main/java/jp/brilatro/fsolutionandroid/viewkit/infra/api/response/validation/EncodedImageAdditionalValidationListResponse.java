/*
 * Gson reads each element of the "ReturnData" array into an untyped string-keyed map, so callers
 * must look up and cast every value.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class EncodedImageAdditionalValidationListResponse extends Response {
    @SerializedName("ReturnData")
    public Map<String, Object>[] returnData;
}
