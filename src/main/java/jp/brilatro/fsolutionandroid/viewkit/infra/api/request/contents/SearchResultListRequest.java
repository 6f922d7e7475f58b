/*
 * Requests a page of search results scoped by company and encoded image. The constructor takes
 * text last although it is declared before the paging fields, so the argument order differs from
 * the field order.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class SearchResultListRequest {

    @SerializedName("companyUID")
    private String companyUID;
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("text")
    private String text;
    @SerializedName("pageNum")
    private String pageNum;
    @SerializedName("pageRow")
    private String pageRow;

    public SearchResultListRequest(String companyUID, String encodedImageUID, BigInteger pageNum, BigInteger pageRow, String text) {
        this.companyUID = companyUID;
        this.encodedImageUID = encodedImageUID;
        // BigInteger paging becomes decimal text, so 5 is sent as "5", and null stays null.
        this.pageNum = pageNum != null ? pageNum.toString() : null;
        this.pageRow = pageRow != null ? pageRow.toString() : null;
        this.text = text;
    }
}
