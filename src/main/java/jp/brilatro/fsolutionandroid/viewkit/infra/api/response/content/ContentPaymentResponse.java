/*
 * Response wrapper whose ReturnData member parses into the domain-model PaymentData.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class ContentPaymentResponse extends Response {

    @SerializedName("ReturnData")
    public PaymentData returnData;

}
