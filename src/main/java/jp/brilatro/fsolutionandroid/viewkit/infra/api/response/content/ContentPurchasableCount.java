/*
 * Holds two counts parsed by Gson: contentCount and purchasableCount.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class ContentPurchasableCount {

    /**
     * BigInteger keeps large counts exact, and an absent key leaves null.
     */
    @SerializedName("contentCount")
    private BigInteger contentCount;
    @SerializedName("purchasableCount")
    private BigInteger purchasableCount;

    public BigInteger getContentCount() {
        return contentCount;
    }

    public BigInteger getPurchasableCount() {
        return purchasableCount;
    }

}
