/*
 * Body with three values, each set on its own through a setter and written under authId,
 * encodedImageUID and authType; the boxed authType stays null until it is set.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class AddImageNotificationRequest {

    @SerializedName("authId")
    private String authId;
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("authType")
    private Integer authType;

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setEncodedImageUID(String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
    }
}
