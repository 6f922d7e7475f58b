/*
 * Carries one encodedImageUID string and a list of device IDs, each sent under a JSON key matching
 * its field name.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceDeleteAuthorizationRequest {

    @SerializedName("encodedImageUID")
    private String encodedImageUID;

    @SerializedName("deviceUID")
    private List<String> deviceUID;

    public DeviceDeleteAuthorizationRequest(String encodedImageUID, List<String> deviceUID) {
        this.encodedImageUID = encodedImageUID;
        this.deviceUID = deviceUID;
    }
}
