/*
 * Sends a URL under the key url; the field is public, so it can also be changed directly after
 * construction.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class OGPDataRequest {

    @SerializedName("url")
    public String url;

    public OGPDataRequest(String url) {
        this.url = url;
    }
}
