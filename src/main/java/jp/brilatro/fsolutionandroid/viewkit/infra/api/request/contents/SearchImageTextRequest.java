/*
 * Search query by text within a company, with BigInteger paging turned into strings; all four
 * values are fixed in the constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class SearchImageTextRequest {

    @SerializedName("text")
    private String text;
    @SerializedName("companyUID")
    private String companyUID;
    @SerializedName("pageNum")
    private String pageNum;
    @SerializedName("pageRow")
    private String pageRow;

    public SearchImageTextRequest(String text, String companyUID, BigInteger pageNum, BigInteger pageRow) {
        this.text = text;
        this.companyUID = companyUID;
        // The null checks keep toString from throwing; a missing page value is left null and, with
        // Gson's default settings, omitted.
        this.pageNum = pageNum != null ? pageNum.toString() : null;
        this.pageRow = pageRow != null ? pageRow.toString() : null;
    }
}
