/*
 * Wraps a single cb string that Gson writes under the JSON key cb.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device;

import com.google.gson.annotations.SerializedName;

public class ScanCBRequest {

    @SerializedName("cb")
    private String cb;

    public ScanCBRequest(String cb) {
        this.cb = cb;
    }
}
