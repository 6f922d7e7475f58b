/*
 * Body for starting content: a required encoded image identifier, an optional content identifier,
 * and an optional access date stored as the string DateUtil.getUTCString produces.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;

public class StartContentRequest {

    @SerializedName("encodedImageUID")
    @NonNull
    private String encodedImageUID;

    @SerializedName("contentUID")
    @Nullable
    private String contentUID;

    @SerializedName("accessDate")
    @Nullable
    private String accessDate;

    public StartContentRequest(
            @NonNull String encodedImageUID, @Nullable String contentUID, @Nullable Date accessDate) {
        this.encodedImageUID = encodedImageUID;
        this.contentUID = contentUID;
        // Skipping the formatter for a null date keeps accessDate null, so with Gson's default
        // settings the key is left out.
        this.accessDate = (null == accessDate) ? null : DateUtil.getUTCString(accessDate);
    }
}
