/*
 * Gson-filled holder for the order id carried in a settlement reservation's ReturnData.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing;

import com.google.gson.annotations.SerializedName;

public class SettlementReserve {
    public String getOrderId() {
        return orderId;
    }

    @SerializedName("orderId")
    private String orderId;
}
