/*
 * Names the encoded image and an optional access date for a tutorial video; the field uid is sent
 * under the key encodedImageUID.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;

public class TutorialVideoRequest {

    @SerializedName("encodedImageUID")
    private String uid;
    @SerializedName("accessDate")
    @Nullable
    private String accessDate;

    public TutorialVideoRequest(@Nullable String encodedImageUID, @Nullable Date accessDate) {
        // A null identifier is replaced by the string "0", so the encodedImageUID key is always
        // present in the JSON.
        this.uid = (null != encodedImageUID) ? encodedImageUID : "0";
        this.accessDate = (null == accessDate) ? null : DateUtil.getUTCString(accessDate);
    }
}
