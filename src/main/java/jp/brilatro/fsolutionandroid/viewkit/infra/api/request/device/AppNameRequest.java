/*
 * Holds one URL string, which Gson writes under the JSON key url for a device request.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device;

import com.google.gson.annotations.SerializedName;

public class AppNameRequest {

    @SerializedName("url")
    private String url;

    public AppNameRequest(String url) {
        this.url = url;
    }
}
