/*
 * Response envelope whose ReturnData is a single Company with its nested profile image.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.company;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class CompanyResponse extends Response {
    @SerializedName("ReturnData")
    public Company returnData;
}
