/*
 * Holds one purchase record from the payment history as set by Gson: the bought content and image,
 * two amounts, dates, and optional input-image details. uidForPlay, titleForPlay and thumbnail
 * choose between the input image and the base image with one shared test. The input image wins
 * only when its UID, original image and encoded image are all non-null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PaymentHistoryData {
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("contentTitle")
    private String contentTitle;
    @SerializedName("contentLocalizedTitle")
    private String contentLocalizedTitle;
    @SerializedName("imageType")
    private int imageType;
    @SerializedName("registerDate")
    private Date registerDate;
    @SerializedName("modifyDate")
    private Date modifyDate;
    @SerializedName("purchasedDate")
    private Date purchasedDate;
    /**
     * Two amounts are kept side by side, amountInJPY and amount. Both are primitive doubles that
     * read as 0.0 when absent.
     */
    @SerializedName("amountInJPY")
    private double amountInJPY;
    @SerializedName("amount")
    private double amount;
    @SerializedName("encodedImage")
    private EncodedImageData encodedImageData;
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("originalImage")
    private UploadImageData originalImageData;
    @SerializedName("imageTitle")
    private String imageTitle;
    @SerializedName("imageLocalizedTitle")
    private String imageLocalizedTitle;
    /**
     * Read from the JSON key package. When true it marks a packaged purchase, and titleForPlay
     * then picks an image title instead of the content title.
     */
    @SerializedName("package")
    private boolean isPackaged;
    @SerializedName("inputImageUID")
    @Nullable
    private String inputImageUID;
    @SerializedName("inputImageTitle")
    @Nullable
    private String inputImageTitle;
    @SerializedName("inputImageLocalizedTitle")
    @Nullable
    private String inputImageLocalizedTitle;
    @SerializedName("inputEncodedImage")
    @Nullable
    private UploadImageData inputEncodedImage;
    @SerializedName("inputOriginalImage")
    @Nullable
    private UploadImageData inputOriginalImage;
    @SerializedName("playEndDate")
    @Nullable
    private Date playEndDate;
    /**
     * A primitive int, so a missing paymentType reads as 0.
     */
    @SerializedName("paymentType")
    private int paymentType;
    @SerializedName("thumbnailImage")
    private UploadImageData thumbnailImage;

    public String getContentUID() {
        return contentUID;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentLocalizedTitle() {
        return contentLocalizedTitle;
    }

    public int getImageType() {
        return imageType;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public Date getPurchasedDate() {
        return purchasedDate;
    }

    public double getAmountInJPY() {
        return amountInJPY;
    }

    public double getAmount() {
        return amount;
    }

    public EncodedImageData getEncodedImageData() {
        return encodedImageData;
    }

    public String getEncodedImageUID() {
        return encodedImageUID;
    }

    public UploadImageData getOriginalImageData() {
        return originalImageData;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageLocalizedTitle() {
        return imageLocalizedTitle;
    }

    public boolean isPackaged() {
        return isPackaged;
    }

    @Nullable
    public String getInputImageUID() {
        return inputImageUID;
    }

    @Nullable
    public String getInputImageTitle() {
        return inputImageTitle;
    }

    @Nullable
    public String getInputImageLocalizedTitle() {
        return inputImageLocalizedTitle;
    }

    @Nullable
    public UploadImageData getInputEncodedImage() {
        return inputEncodedImage;
    }

    @Nullable
    public UploadImageData getInputOriginalImage() {
        return inputOriginalImage;
    }

    @Nullable
    public Date getPlayEndDate() {
        return playEndDate;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public UploadImageData getThumbnailImage() {
        return thumbnailImage;
    }

    public String uidForPlay() {
        // Example: if inputImageUID is set but inputEncodedImage is null, the input set is
        // incomplete and encodedImageUID is returned. inputImageUID wins only when all three input
        // fields are non-null.
        return (inputImageUID == null || inputOriginalImage == null || inputEncodedImage == null) ? encodedImageUID : inputImageUID;
    }

    public String titleForPlay() {
        // For a non-packaged record, the content title is returned whatever the input data. For a
        // packaged one, the same completeness test as uidForPlay picks inputImageTitle or
        // imageTitle.
        return isPackaged ? ((inputImageUID == null || inputOriginalImage == null || inputEncodedImage == null) ? imageTitle : inputImageTitle) : contentTitle;
    }

    public UploadImageData thumbnail() {
        // Chooses between the two original images: inputOriginalImage when the input set is
        // complete, otherwise originalImageData, which may itself be null.
        return (inputImageUID == null || inputOriginalImage == null || inputEncodedImage == null) ? originalImageData : inputOriginalImage;
    }
}
