/*
 * Holds one image preview entry as Gson fills it, and it is the element type of both the
 * recommendation and search-result lists. Fields are read through getters, and only accessDate can
 * be overwritten afterwards with setAccessDate. getContentCount substitutes zero for a missing
 * publicContentCount, so it does not return null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.util.Date;

public class ImagePreviewData {
    @SerializedName("uid")
    private String uid;
    /**
     * Read from the JSON key type, not imageType. It is a primitive int, so an absent key reads as
     * 0.
     */
    @SerializedName("type")
    private int imageType;
    @SerializedName("title")
    private String title;
    @SerializedName("localizedTitle")
    private String localizedTitle;
    @SerializedName("companyUID")
    private String companyUID;
    /**
     * The encoded image uses EncodedImageData, which adds width, height and a thumbnail URL, while
     * the original image uses the plainer UploadImageData.
     */
    @SerializedName("encodedImage")
    private EncodedImageData  encodedImageData;
    @SerializedName("originalImage")
    private UploadImageData originalImageData;
    /**
     * Width and height are primitive ints, so absent keys read as 0 rather than null.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("albumBaseName")
    private String albumBaseName;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("registerDate")
    private Date registerDate;
    @SerializedName("modifyDate")
    private Date modifyDate;
    /**
     * Unlike the other dates, this one can be replaced later through setAccessDate.
     */
    @SerializedName("accessDate")
    private Date accessDate;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("baseEncodedImageUID")
    private String baseEncodedImageUID;
    /**
     * BigInteger, which Gson parses directly, so large counts still fit. The JSON key is
     * publicContentCount, not contentCount.
     */
    @SerializedName("publicContentCount")
    private BigInteger contentCount;
    /**
     * Uid
     *
     * @return
     * */
    public String getUid() {
        return uid;
    }

    /**
     * Image type
     *
     * @return
     * */
    public int getImageType() {
        return imageType;
    }

    /**
     * Title
     * 
     * @return
     * */
    public String getTitle() {
        return title;
    }

    /**
     * Localized title
     *
     * @return
     * */
    public String getLocalizedTitle() {
        return localizedTitle;
    }

    /**
     * Company uid
     *
     * @return
     * */
    public String getCompanyUID() {
        return companyUID;
    }

    /**
     * Encoded image data
     *
     * @return
     * */
    public EncodedImageData getEncodedImageData() {
        return encodedImageData;
    }

    /**
     * Original image data
     *
     * @return
     * */
    public UploadImageData getOriginalImageData() {
        return originalImageData;
    }

    /**
     * Width
     *
     * @return
     * */
    public int getWidth() {
        return width;
    }

    /**
     * Height
     *
     * @return
     * */
    public int getHeight() {
        return height;
    }

    /**
     * Base name of album
     *
     * @return
     * */
    public String getAlbumBaseName() {
        return albumBaseName;
    }

    /**
     * Category name
     *
     * @return
     * */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Register date
     *
     * @return
     * */
    public Date getRegisterDate() {
        return registerDate;
    }

    /**
     * Modify date
     *
     * @return
     * */
    public Date getModifyDate() {
        return modifyDate;
    }

    /**
     * Access date
     *
     * @return
     * */
    public Date getAccessDate() {
        return accessDate;
    }

    /**
     * Company name
     *
     * @return
     * */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Base encoded image uid
     *
     * @return
     * */
    public String getBaseEncodedImageUID() {
        return baseEncodedImageUID;
    }

    /**
     * 公開コンテンツ数
     * @return 公開コンテンツ数 (未設定なら0)
     * */
    public BigInteger getContentCount() {
        // Example: when publicContentCount is missing, contentCount is null and this returns
        // BigInteger.ZERO; when the JSON holds 12, it returns 12 unchanged.
        return contentCount == null ? BigInteger.ZERO : contentCount;
    }

    /**
     * アクセス日をセットする
     *
     * @param accessDate アクセス日
     * */
    public void setAccessDate(Date accessDate) {
        // Replaces whatever date Gson parsed, and passing null clears it.
        this.accessDate = accessDate;
    }
}
