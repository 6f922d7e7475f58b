/*
 * Paging for an access-history call, taken as BigInteger and stored as decimal strings.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class AccessHistoryRequest {

    @SerializedName("pageNum")
    private String pageNum;
    @SerializedName("pageRow")
    private String pageRow;

    public AccessHistoryRequest(BigInteger pageNum, BigInteger pageRow) {
        // toString gives the plain decimal text, so a page number of 3 is sent as "3"; a null
        // argument stays null.
        this.pageNum = pageNum != null ? pageNum.toString() : null;
        this.pageRow = pageRow != null ? pageRow.toString() : null;
    }
}
