/*
 * Asks for a page of recommendations for a company and encoded image; paging values arrive as
 * BigInteger and are stored as decimal strings.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class RecommendListRequest {

    @SerializedName("companyUID")
    private String companyUID;
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("pageNum")
    private String pageNum;
    @SerializedName("pageRow")
    private String pageRow;

    public RecommendListRequest(String companyUID, String encodedImageUID, BigInteger pageNum, BigInteger pageRow) {
        this.companyUID = companyUID;
        this.encodedImageUID = encodedImageUID;
        // Null page values stay null; otherwise, for example, page 1 becomes "1".
        this.pageNum = pageNum != null ? pageNum.toString() : null;
        this.pageRow = pageRow != null ? pageRow.toString() : null;
    }
}
