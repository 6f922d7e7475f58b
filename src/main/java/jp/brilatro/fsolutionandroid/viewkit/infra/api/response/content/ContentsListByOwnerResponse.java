/*
 * Response wrapper whose ReturnData member parses into a list of ImagePreviewData.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class ContentsListByOwnerResponse extends Response {

    @SerializedName("ReturnData")
    public List<ImagePreviewData> returnData;

}
