/*
 * Sends a single nullable Integer under minimumAppVersionCode. The class only carries the value
 * and compares nothing itself.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device;

import com.google.gson.annotations.SerializedName;

public class VersionCheckRequest {

    @SerializedName("minimumAppVersionCode")
    private Integer minimumAppVersionCode;

    public VersionCheckRequest(Integer minimumAppVersionCode) {
        this.minimumAppVersionCode = minimumAppVersionCode;
    }
}
