/*
 * Read-only Gson model of one output produced from an uploaded file, with its URLs, input id,
 * conversion flag, status and server type codes, order info and timestamps. UploadFileData holds
 * these as its trial entry and in its output list.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UploadFileOutputData {

    @SerializedName(value = "imageURL")
    private String imageURL;
    @SerializedName(value = "inputUID")
    private String inputUID;
    /**
     * Primitive, so a reply without "converted" reads as false.
     */
    @SerializedName(value = "converted")
    private boolean converted;

    @SerializedName(value = "key")
    @NonNull
    private String key;

    @SerializedName(value = "logUrl")
    private String logUrl;
    @SerializedName(value = "modifyDate")
    private Date modifyDate;
    @SerializedName(value = "orderInfo")
    private String orderInfo;
    @SerializedName(value = "registerDate")
    private Date registerDate;
    /**
     * Kept as raw ints; serverType, status and type are not decoded into named values here.
     */
    @SerializedName(value = "serverType")
    private int serverType;
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "thumbnailImageURL")
    private String thumbnailImageURL;
    @SerializedName(value = "type")
    private int type;

    public String getImageURL() {
        return imageURL;
    }

    public String getInputUID() {
        return inputUID;
    }

    public boolean isConverted() {
        return converted;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public int getServerType() {
        return serverType;
    }

    public int getStatus() {
        return status;
    }

    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    public int getType() {
        return type;
    }
}
