/*
 * Read-only payment record that Gson fills by reflection from a settlement charge's ReturnData;
 * there are no setters, and each getter returns the stored field as is. Boxed fields stay null
 * when their key is missing, while the primitive status falls back to 0.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PaymentData {
    @SerializedName("userUID")
    private String userUID;
    /**
     * Boxed Boolean, so a missing "rental" key leaves null rather than false; callers unboxing it
     * must handle null.
     */
    @SerializedName("rental")
    private Boolean isRental;
    @SerializedName("package")
    private Boolean isPackage;
    @SerializedName("startDate")
    private Date startDate;
    @SerializedName("endDate")
    private Date endDate;
    @SerializedName("playStartDate")
    private Date playStartDate;
    @SerializedName("playEndDate")
    private Date playEndDate;
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("playDays")
    private Integer playDays;
    @SerializedName("registerDate")
    private Date registerDate;
    /**
     * The JSON key is "amount", exposed here as price; a missing key leaves null.
     */
    @SerializedName("amount")
    private Double price;
    /**
     * Primitive int, so an absent status reads as 0 and can't be told apart from a sent 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("currency")
    private String currency;

    public String getContentUID() {
        return contentUID;
    }

    public String getCurrency() {
        return currency;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Boolean getPackage() {
        return isPackage;
    }

    public Integer getPlayDays() {
        return playDays;
    }

    public Date getPlayEndDate() {
        return playEndDate;
    }

    public Date getPlayStartDate() {
        return playStartDate;
    }

    public Double getPrice() {
        return price;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public Boolean getRental() {
        return isRental;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getUserUID() {
        return userUID;
    }

}
