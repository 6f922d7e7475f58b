/*
 * Identifies a company by uid for Gson serialization, with an optional access date turned into a
 * string through DateUtil.getUTCString at construction.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.company;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;

public class CompanyRequest {

    @SerializedName("uid")
    @NonNull
    private String uid;

    @SerializedName("accessDate")
    @Nullable
    private String accessDate;

    public CompanyRequest(@NonNull String uid, @Nullable Date accessDate) {
        this.uid = uid;
        // A null date is kept as null instead of being passed to the formatter.
        this.accessDate = (null == accessDate) ? null : DateUtil.getUTCString(accessDate);
    }
}
