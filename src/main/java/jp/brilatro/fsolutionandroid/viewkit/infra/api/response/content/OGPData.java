/*
 * Holds Open Graph metadata for a link preview, mapped by Gson from og: keys, and can be passed
 * between Android components as a Parcelable. All eight values, image width and height included,
 * are kept as strings exactly as received. writeToParcel and the private parcel constructor must
 * write and read the fields in the same order, because reordering either side would shift values
 * into the wrong fields.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OGPData implements Parcelable {
    @SerializedName("og:image")
    private String imageUrl;
    /**
     * Width and height are strings, so callers must parse them before use and handle null or
     * non-numeric text.
     */
    @SerializedName("og:image:width")
    private String imageWidth;
    @SerializedName("og:image:height")
    private String imageHeight;
    @SerializedName("og:type")
    private String type;
    @SerializedName("og:site_name")
    private String siteName;
    @SerializedName("og:title")
    private String title;
    @SerializedName("og:url")
    private String url;
    @SerializedName("og:description")
    private String ogDescription;

    /**
     * サムネイル画像の高さを返却
     *
     * @return サムネイルの高さ
     */
    public String getImageHeight() {
        return imageHeight;
    }

    /**
     * サムネイルのURLを返す
     *
     * @return サムネイルのURL
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * サムネイルの幅を返却
     *
     * @return サムネイルの幅
     */
    public String getImageWidth() {
        return imageWidth;
    }

    /**
     * OGP説明文を返す
     *
     * @return OGP説明文
     */
    public String getOgDescription() {
        return ogDescription;
    }

    /**
     * OGPサイト名を返す
     *
     * @return サイト名
     */
    public String getSiteName() {
        return siteName;
    }

    /**
     * イメージタイトルを返す
     *
     * @return イメージタイトル
     */
    public String getTitle() {
        return title;
    }

    /**
     * OGPタイプを返す
     *
     * @return OGPタイプ
     */
    public String getType() {
        return type;
    }

    /**
     * イメージのURLを返す
     *
     * @return イメージのURL
     */
    public String getUrl() {
        return url;
    }

    /**
     * Writes in this order: image URL, width, height, type, site name, title, URL, description.
     * The parcel constructor reads in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(imageWidth);
        dest.writeString(imageHeight);
        dest.writeString(type);
        dest.writeString(siteName);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(ogDescription);
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Android uses this field to rebuild instances, and createFromParcel is the only caller of the
     * private constructor.
     */
    public static final Creator<OGPData> CREATOR = new Creator<OGPData>() {
        @Override
        public OGPData createFromParcel(Parcel source) {
            return new OGPData(source);
        }

        @Override
        public OGPData[] newArray(int size) {
            return new OGPData[size];
        }
    };

    /**
     * Private, so outside code cannot build an instance from a parcel except through CREATOR.
     */
    private OGPData(Parcel source) {
        imageUrl = source.readString();
        imageWidth = source.readString();
        imageHeight = source.readString();
        type = source.readString();
        siteName = source.readString();
        title = source.readString();
        url = source.readString();
        ogDescription = source.readString();
    }
}
