/*
 * Holds one element of a validation list reply as Gson fills it from JSON keys such as
 * "encoded_id", "OriginalImage" and "status". Gson writes straight into the private fields, as
 * there are no setters. Callers only read it through getters, each returning its field unchanged.
 * The two nested image objects are UploadedData subtypes that can also be parceled; the dates and
 * the three raw values stay as strings, and parsing them is left to the caller.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ValidationResult {

    /**
     * Read from "encoded_id"; being a primitive long it stays 0 when the key is missing rather
     * than becoming null.
     */
    @SerializedName("encoded_id")
    private long id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("user_nickname")
    @Nullable
    private String userNickname;
    @SerializedName("OriginalImage")
    @NonNull
    private OriginalImageData originalImageData;
    @SerializedName("EncodedImage")
    @NonNull
    private EncodedImageData encodedImageData;
    @SerializedName("title")
    @NonNull
    private String title;
    @SerializedName("surf_raw")
    @NonNull
    private String surfRaw;
    @SerializedName("peak_raw")
    @NonNull
    private String peakRaw;
    @SerializedName("bright_raw")
    @NonNull
    private String brightRaw;
    @SerializedName("register_date")
    @NonNull
    private String registerDateStr;
    @SerializedName("modify_date")
    @NonNull
    private String modifyDateStr;
    /**
     * These int fields default to 0 when their keys are absent, so a 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("comparing_version")
    private int comparingVersion;
    @SerializedName("ispassword")
    private int passwordFlag;
    @SerializedName("status")
    private int status;
    @SerializedName("image_type")
    private int imageType;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public String getUserNickname() {
        return userNickname;
    }

    @NonNull
    public OriginalImageData getOriginalImageData() {
        return originalImageData;
    }

    @NonNull
    public EncodedImageData getEncodedImageData() {
        return encodedImageData;
    }

    public String getTitle() {
        return title;
    }

    public String getSurfRaw() {
        return surfRaw;
    }

    public String getPeakRaw() {
        return peakRaw;
    }

    @NonNull
    public String getBrightRaw() {
        return brightRaw;
    }

    public String getRegisterDateStr() {
        return registerDateStr;
    }

    @NonNull
    public String getModifyDateStr() {
        return modifyDateStr;
    }

    public int getComparingVersion() {
        return comparingVersion;
    }

    public int getPasswordFlag() {
        return passwordFlag;
    }

    public int getStatus() {
        return status;
    }

    public int getImageType() {
        return imageType;
    }

}
