/*
 * Wraps a viewer reply whose ReturnData is a single ImageData, or null when the reply carries
 * none.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class EncodedImageViewerResponse extends Response {
    @SerializedName("ReturnData")
    @Nullable
    public ImageData returnData;
}
