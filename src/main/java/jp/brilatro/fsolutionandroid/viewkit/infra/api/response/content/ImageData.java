/*
 * Holds one image's metadata as Gson fills it from a viewer response: titles, sizes, dates, the
 * owning company, template styling and a list of Content entries. Fields are read through getters,
 * and only status, uid and imageType can be changed afterwards through setters. getPackagedContent
 * scans the contents list for the first entry flagged as packaged. Many numeric and boolean fields
 * are boxed, so callers must handle null whenever the JSON omits them.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ImageData {
    @SerializedName("albumBaseName")
    private String albumBaseName;
    /**
     * encodedImage and originalImage map to two separate UploadImageData objects, and either one
     * is null when its key is absent.
     */
    @SerializedName("encodedImage")
    private UploadImageData encodedImageData;
    /**
     * Boxed like width, so a missing size reads as null rather than 0.
     */
    @SerializedName("height")
    private Integer height;
    @SerializedName("imageType")
    private Integer imageType;
    @SerializedName("inputImageUID")
    @Nullable
    private String inputImageUID;
    @SerializedName("inputContentUID")
    @Nullable
    private String inputContentUID;
    @SerializedName("localizedTitle")
    private String localizedTitle;
    @SerializedName("modifyDate")
    private Date modifyDate;
    @SerializedName("originalImage")
    private UploadImageData originalImageData;
    /**
     * The only primitive number among these fields, so a missing playPollingTime reads as 0.0
     * instead of null.
     */
    @SerializedName("playPollingTime")
    private double playPollingTime;
    @SerializedName("registerDate")
    private Date registerDate;
    @SerializedName("status")
    private Integer status;
    @SerializedName("title")
    private String title;
    @SerializedName("uid")
    private String uid;
    @SerializedName("width")
    private Integer width;
    @SerializedName("companyUID")
    private String companyUID;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("contentCount")
    private Integer contentCount;
    @SerializedName("disableMicroContent")
    private Boolean disableMicroContent;
    @SerializedName("contents")
    private List<Content> contents;
    /**
     * Boxed here, unlike the primitive flag in EncodedImageViewerLatestResponse, so a missing key
     * gives null and getDeviceCountExceed can return null.
     */
    @SerializedName("deviceCountExceed")
    private Boolean isDeviceCountExceed;
    /**
     * Null when the reply carries no template image, so callers must check before using it.
     */
    @SerializedName("templateImage")
    @Nullable
    private UploadImageData templateImageData;
    /**
     * Kept as the unparsed string from the companyColorInfo key, and any parsing happens outside
     * this class.
     */
    @SerializedName("companyColorInfo")
    @Nullable
    private String ownerTemplateColorInfo;
    @SerializedName("companyCopyright")
    @Nullable
    private String companyCopyright;
    @SerializedName("categoryName")
    @Nullable
    private String categoryName;
    /**
     * Parsed with the Gson instance's date handling, and null when the key is absent.
     */
    @SerializedName("conditionPeriod")
    private Date conditionPeriod;
    /**
     * Boxed, so a missing contentPageRow is null rather than 0.
     */
    @SerializedName("contentPageRow")
    private Integer contentPageRow;

    /**
     * アルバムベース名を返す
     * @return
     */
    public String getAlbumBaseName() {
        return albumBaseName;
    }

    /**
     * エンコード済み画像データを返す
     * @return
     */
    public UploadImageData getEncodedImageData() {
        return encodedImageData;
    }

    /**
     * 画像の高さを返す
     * @return
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * ブック形式のタイプを返す
     * @return
     */
    public Integer getImageType() {
        return imageType;
    }

    /**
     * 入力画像UIDを返す
     *
     * @return
     * */
    @Nullable
    public String getInputImageUID() {
        return inputImageUID;
    }

    /**
     * 入力コンテンツUIDを返す
     *
     * @return
     * */
    @Nullable
    public String getInputContentUID() {
        return inputContentUID;
    }

    /**
     * 画像タイトル(ローカライズ版)を返す
     * @return
     */
    public String getLocalizedTitle() {
        return localizedTitle;
    }

    /**
     * 画像の最終更新日を返す
     * @return
     */
    public Date getModifyDate() {
        return modifyDate;
    }

    /**
     * 画像データを返す
     * @return
     */
    public UploadImageData getOriginalImageData() {
        return originalImageData;
    }

    /**
     * 再生のポーリング間隔を返す
     * @return
     */
    public double getPlayPollingTime() {
        return playPollingTime;
    }

    /**
     * 画像の登録日を返す
     * @return
     */
    public Date getRegisterDate() {
        return registerDate;
    }

    /**
     * 画像の状態を返す
     * @return
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * イメージのタイトルを返す
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 画像UIDを返す
     * @return
     */
    public String getUid() {
        return uid;
    }

    /**
     * 画像の幅を返す
     * @return
     */
    public Integer getWidth() {
        return width;
    }

    /**
     * 提供会社UIDを返す
     * @return
     */
    public String getCompanyUID() {
        return companyUID;
    }

    /**
     * 提供会社名を返す
     * @return
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * コンテンツ数を返す
     * @return
     */
    public Integer getContentCount() {
        // Can return null, because the field is boxed and an absent key leaves it unset.
        return contentCount;
    }

    /**
     * マイクロコンテンツの有効・無効を返す
     * @return
     */
    public Boolean getDisableMicroContent() {
        return disableMicroContent;
    }

    /**
     * コンテンツを返す
     *
     * @return
     */
    public List<Content> getContents() {
        return contents;
    }

    /**
     * 許可されている台数を超えているか返す
     *
     * @return
     * */
    public Boolean getDeviceCountExceed() {
        // Returns the boxed flag as stored, so null means the key was absent, which differs from
        // an explicit false.
        return isDeviceCountExceed;
    }

    /**
     * テンプレート画像を返す
     *
     * @return
     * */
    @Nullable
    public UploadImageData getTemplateImageData() {
        return templateImageData;
    }

    /**
     * 埋め込み色の情報を返す
     *
     * @return
     * */
    @Nullable
    public String getOwnerTemplateColorInfo() {
        return ownerTemplateColorInfo;
    }

    /**
     * 提供会社のコピーライトを返す
     *
     * @return
     * */
    @Nullable
    public String getCompanyCopyright() {
        return companyCopyright;
    }

    /**
     * カテゴリ名を返す
     *
     * @return
     * */
    @Nullable
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * 条件期間を返す
     *
     * @return
     * */
    public Date getConditionPeriod() {
        return conditionPeriod;
    }

    /**
     * コンテンツのページ行を返す
     *
     * @return
     * */
    public Integer getContentPageRow() {
        return contentPageRow;
    }

    /**
     * パッケージコンテンツがあれば返す
     *
     * @return パッケージコンテンツ
     * */
    public Content getPackagedContent() {
        // Returns the first entry whose isPackaged is true, in list order. For contents [A not
        // packaged, B packaged, C packaged], the loop skips A and returns B, and C is never
        // examined.
        if (null != contents && contents.size() > 0) {
            for (Content content : contents) {
                if (!content.isPackaged()) {
                    continue;
                }
                return content;
            }
        }

        // Reached both when contents is null or empty and when no entry is packaged, so callers
        // must handle a null result.
        return null;
    }

    /**
     * 画像のステータスをセット
     * @param status
     */
    public void setStatus(Integer status) {
        // Overwrites the value Gson set, in place, and every holder of this instance sees the
        // change.
        this.status = status;
    }

    /**
     * 画像UIDをセット
     *
     * @param imageUid
     */
    public void setUid(String imageUid) {
        // Replaces the uid parsed from JSON, so later calls to getUid return this value.
        this.uid = imageUid;
    }

    /**
     * 画像のタイプをセット
     *
     * @param imageType
     */
    public void setImageType(Integer imageType) {
        // Replaces the parsed imageType in place, and getImageType then returns the new value.
        this.imageType = imageType;
    }
}
