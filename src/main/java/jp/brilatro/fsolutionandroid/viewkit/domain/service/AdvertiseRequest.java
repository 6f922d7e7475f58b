/*
 * Holds the uid and optional access time sent with an advertise lookup, with Gson mapping each
 * field to the JSON key named in its annotation.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;

public class AdvertiseRequest {
    @SerializedName("uid")
    @NonNull
    private String uid;

    @SerializedName("accessDate")
    @Nullable
    private String accessDate;


    public AdvertiseRequest(@NonNull String uid, @Nullable Date accessDate) {
        super();
        this.uid = uid;
        // A null date stays null; any other date is stored as the string DateUtil.getUTCString
        // makes from it.
        this.accessDate = accessDate != null ? DateUtil.getUTCString(accessDate) : null;
    }
}
