/*
 * Sends one on/off flag, with the field isOn written under the JSON key on.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device;

import com.google.gson.annotations.SerializedName;

public class UpdateDisclaimerRequest {

    @SerializedName("on")
    private boolean isOn;

    public UpdateDisclaimerRequest(boolean isOn) {
        this.isOn = isOn;
    }
}
