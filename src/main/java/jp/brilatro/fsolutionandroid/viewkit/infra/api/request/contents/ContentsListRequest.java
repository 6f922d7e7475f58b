/*
 * Describes one page of a contents list: paging as strings, an optional entry content, an optional
 * access date converted with DateUtil.getUTCString, and an optional list of local identifiers, all
 * fixed in the constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;

public class ContentsListRequest {

    @SerializedName("pageNum")
    @NonNull
    private String pageNum;

    @SerializedName("pageRow")
    @NonNull
    private String pageRow;

    @SerializedName("entryContentUID")
    @Nullable
    private String entryContentUID;

    @SerializedName("accessDate")
    @Nullable
    private String accessDate;

    @SerializedName("encodedImageUID")
    @NonNull
    private String encodedImageUID;

    @SerializedName("localUIDList")
    @Nullable
    private List<String> localUIDList;

    public ContentsListRequest(
            @NonNull String segmentID, @NonNull String pageNum, @NonNull String pageRow,
            @Nullable String entryContentUID, @Nullable Date accessDate,
            @Nullable List<String> uidList) {
        // The segmentID argument is stored in encodedImageUID and sent under that key, so the JSON
        // has no segmentID key.
        this.encodedImageUID = segmentID;
        this.pageNum = pageNum;
        this.pageRow = pageRow;
        this.entryContentUID = entryContentUID;
        this.accessDate = (null == accessDate) ? null : DateUtil.getUTCString(accessDate);
        // The list is kept by reference, not copied, so changes the caller makes to it before
        // serialization show up in the request body.
        this.localUIDList = uidList;
    }
}
