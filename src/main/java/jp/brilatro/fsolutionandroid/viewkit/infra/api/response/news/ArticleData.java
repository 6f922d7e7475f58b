/*
 * Holds one article that Gson parses from the JSON keys named in its annotations, and lets it pass
 * between Android components as a Parcelable. Gson fills the fields by reflection. The Parcel
 * constructor and writeToParcel copy the same fields in one fixed order, so the two must change
 * together. getArticle prefers the sound text over the plain article, and getPVCountText builds a
 * display string that exists only in memory.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Random;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileData;

public class ArticleData implements Parcelable {

    @SerializedName("uid")
    private String uid;

    @SerializedName("encodedImageUID")
    private String encodedImageUID;

    @SerializedName("contentUID")
    private String contentUID;

    @SerializedName("microUID")
    private String microUID;

    @SerializedName("publicStartDate")
    @Nullable
    private Date publicStartDate;

    @SerializedName("title")
    private String title;

    @SerializedName("creator")
    private String creator;

    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("article")
    private String article;

    @SerializedName("articleSound")
    private String articleSound;

    @SerializedName("category")
    @Nullable
    private String category;

    @SerializedName("articleDescription")
    @Nullable
    private String articleDescription;

    @SerializedName("news")
    private String news;

    @SerializedName("image")
    @Nullable
    private UploadFileData image;

    /**
     * Returns articleSound when it is non-null and non-empty, otherwise article, which may itself
     * be null; getRawArticle skips this choice.
     */
    public String getArticle() {
        if (!TextUtils.isEmpty(articleSound)) {
            return articleSound;
        }
        return article;
    }

    public String getRawArticle() {
        return article;
    }

    @Nullable
    public String getArticleDescription() {
        return articleDescription;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    public String getContentUID() {
        return contentUID;
    }

    public String getCreator() {
        return creator;
    }

    public String getEncodedImageUID() {
        return encodedImageUID;
    }

    @Nullable
    public UploadFileData getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMicroUID() {
        return microUID;
    }

    public String getNews() {
        return news;
    }

    /**
     * Set on the first getPVCountText call and never written to the Parcel, so an instance rebuilt
     * from a Parcel starts again with null.
     */
    private Integer pvCount = null;
    /**
     * Draws a number once per instance: 10000 plus nextInt(20000) gives 10000 to 29999, so a draw
     * of 512 yields "10512 views", and later calls repeat that text.
     */
    public String getPVCountText() {
        if(pvCount == null) {
            Random r = new Random();
            pvCount = 10000 + r.nextInt(20000);
        }
        return pvCount + " views";
    }

    @Nullable
    public Date getPublicStartDate() {
        return publicStartDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Parcelable requires this static CREATOR; it hands each Parcel to the private Parcel
     * constructor.
     */
    public static final Creator<ArticleData> CREATOR = new Creator<ArticleData>() {
        @Override
        public ArticleData createFromParcel(Parcel source) {
            return new ArticleData(source);
        }

        @Override
        public ArticleData[] newArray(int size) {
            return new ArticleData[size];
        }
    };

    /**
     * Gson can call a no-argument constructor even when it is private, while outside code cannot
     * build one with new.
     */
    private ArticleData() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later read.
     */
    private ArticleData(Parcel in) {
        this.uid = in.readString();
        this.encodedImageUID = in.readString();
        this.contentUID = in.readString();
        this.microUID = in.readString();
        this.publicStartDate = ParcelUtil.toDate(in);
        this.title = in.readString();
        this.creator = in.readString();
        this.linkUrl = in.readString();
        this.article = in.readString();
        this.articleSound = in.readString();

        // writeToParcel turns a null category into an empty string, so an empty string read here
        // becomes null; a genuinely empty category also comes back as null.
        this.category = in.readString();
        if (this.category != null && this.category.length() == 0) {
            this.category = null;
        }
        this.articleDescription = in.readString();
        if (this.articleDescription != null && this.articleDescription.length() == 0) {
            this.articleDescription = null;
        }
        this.news = in.readString();
        // The UploadFileData class loader lets the Parcel find that type's CREATOR.
        this.image = in.readParcelable(UploadFileData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.encodedImageUID);
        dest.writeString(this.contentUID);
        dest.writeString(this.microUID);
        ParcelUtil.writeToParcel(dest, this.publicStartDate);
        dest.writeString(this.title);
        dest.writeString(this.creator);
        dest.writeString(this.linkUrl);
        dest.writeString(this.article);
        dest.writeString(this.articleSound);

        // Null becomes an empty string here, and the Parcel constructor maps it back to null.
        dest.writeString(this.category == null ? "" : this.category);
        dest.writeString(this.articleDescription == null ? "" : this.articleDescription);
        dest.writeString(this.news);
        dest.writeParcelable(this.image, 0);
    }
}
