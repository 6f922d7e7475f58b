/*
 * Lists contents by company and encoded image, with paging values given as BigInteger and stored
 * as strings; every value is fixed at construction.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class ContentsListByOwnerRequest {

    @SerializedName("companyUID")
    private String companyUID;
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("pageNum")
    private String pageNum;
    @SerializedName("pageRow")
    private String pageRow;

    public ContentsListByOwnerRequest(String companyUID, String encodedImageUID, BigInteger pageNum, BigInteger pageRow) {
        this.companyUID = companyUID;
        this.encodedImageUID = encodedImageUID;
        // Each paging value becomes its decimal text, so a page row of 20 is sent as "20", while
        // null stays null.
        this.pageNum = pageNum != null ? pageNum.toString() : null;
        this.pageRow = pageRow != null ? pageRow.toString() : null;
    }
}
