/*
 * Body for a settlement reservation, filled through setters and written by Gson under the
 * annotated keys. Every setter stores its argument as given except setContentUIDList, which copies
 * the list and turns an empty one into null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SettlementReserveRequest {

    @SerializedName("methodUID")
    private String methodUID;
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("type")
    private Integer type;
    @SerializedName("isRental")
    private Boolean isRental;
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("Amount")
    private Double amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("contentUIDList")
    private List<String> contentUIDList;

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    /**
     * Copying into a new ArrayList sized to the input means later changes to the caller's list do
     * not reach this request. An empty or null list is stored as null. For example, passing an
     * empty list leaves the field null, and with Gson's default settings the contentUIDList key is
     * then left out instead of being sent as an empty array.
     */
    public void setContentUIDList(List<String> contentUIDList) {
        if (null != contentUIDList && contentUIDList.size() > 0) {
            this.contentUIDList = new ArrayList<>(contentUIDList.size());
            this.contentUIDList.addAll(contentUIDList);
        } else {
            this.contentUIDList = null;
        }
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEncodedImageUID(String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMethodUID(String methodUID) {
        this.methodUID = methodUID;
    }

    public void setRental(Boolean rental) {
        isRental = rental;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
