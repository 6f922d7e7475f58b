/*
 * Gson maps each element of the "ReturnData" array into a ValidationResult, using that class's key
 * names for the fields.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class EncodedImageValidationListResponse extends Response {

    @SerializedName("ReturnData")
    public ValidationResult[] returnData;

}
