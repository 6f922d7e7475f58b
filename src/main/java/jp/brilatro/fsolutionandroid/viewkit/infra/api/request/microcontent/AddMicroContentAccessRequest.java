/*
 * Records one access to a micro content item: its microUID, an integer accessType and a
 * fromContent flag, each under a JSON key of the same name.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent;

import com.google.gson.annotations.SerializedName;

public class AddMicroContentAccessRequest {

    @SerializedName("microUID")
    private String microUID;

    @SerializedName("accessType")
    private Integer accessType;

    @SerializedName("fromContent")
    private Boolean fromContent;

    public AddMicroContentAccessRequest(String microUID, Integer accessType, Boolean fromContent) {
        this.microUID = microUID;
        this.accessType = accessType;
        this.fromContent = fromContent;
    }
}
