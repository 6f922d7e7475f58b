/*
 * Response envelope whose ReturnData is a single AdvertiseDTO with its localized fields and
 * attached upload.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class AdvertiseResponse extends Response {
    @SerializedName("ReturnData")
    public AdvertiseDTO returnData;
}
