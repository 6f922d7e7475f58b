/*
 * Response wrapper whose ReturnData member holds a page number and a list of billing PaymentData.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.PaymentData;

public class ContentsListLatestResponse extends Response {

    @SerializedName("ReturnData")
    public ReturnData returnData;

    /**
     * The nested payload reads pageNum and paymentInfo, and both stay null when their keys are
     * missing.
     */
    public class ReturnData {

        @SerializedName("pageNum")
        private Integer pageNum;

        /**
         * Uses the billing response PaymentData, the same type as Content's paymentInfo.
         */
        @SerializedName("paymentInfo")
        private List<PaymentData> paymentInfo;

        public ReturnData() {}

        public Integer getPageNum() {
            return pageNum;
        }

        public List<PaymentData> getPaymentInfo() {
            return paymentInfo;
        }
    }

}
