/*
 * Holds the reply to a latest-viewer request. The nullable ReturnData carries the valid content
 * count, the micro-content switch, payment entries and a device-limit flag, all set by Gson from
 * the named JSON keys.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.PaymentData;

public class EncodedImageViewerLatestResponse extends Response {
    /**
     * Callers must test for null before reading, because Gson leaves it unset when the reply has
     * no ReturnData.
     */
    @SerializedName("ReturnData")
    @Nullable
    public EncodedImageViewerLatestResponse.ReturnData returnData;

    public class ReturnData {
        /**
         * Boxed, so an absent count stays null rather than 0, and unboxing it without a check
         * would throw.
         */
        @SerializedName("contentCount")
        private Integer contentCount;
        @SerializedName("disableMicroContent")
        private Boolean disableMicroContent;
        @SerializedName("paymentInfo")
        private List<PaymentData> paymentInfo;
        /**
         * A primitive boolean, so an absent key reads as false, unlike the boxed fields beside it,
         * which stay null.
         */
        @SerializedName("deviceCountExceed")
        private boolean isDeviceCountExceed;

        /**
         * 有効なコンテンツ数 (スライドの場合は複数あり)
         *
         * @return
         * */
        public Integer getContentCount() {
            return contentCount;
        }

        /**
         * microコンテンツ有効/無効設定
         *
         * @return
         * */
        public Boolean getDisableMicroContent() {
            return disableMicroContent;
        }

        /**
         * 課金に関する情報
         *
         * @return
         * */
        public List<PaymentData> getPaymentInfo() {
            return paymentInfo;
        }

        /**
         * Deviceの台数オーバーなのかどうか
         *
         * @return
         * */
        public boolean isDeviceCountExceed() {
            return isDeviceCountExceed;
        }
    }
}
