/*
 * Holds the layout settings and derived data for one parsed page of a book, and carries that state
 * between Android components as a Parcelable. Values arrive through the full constructor or
 * through setters, including two JNI-facing setters that copy native arrays into lists and drop
 * null entries. makeUniqueKey joins the upload id, output type and display settings into one
 * underscore-separated key, and setRelativeImageUri keeps an absolute image URL or resolves a
 * relative one against the book file's directory. writeToParcel and the Parcel constructor must
 * list fields in the same order. imageLinks, viewPort, anchorIdsInPage and anchorIds are not
 * parcelled, so a copy read back from a parcel has them null.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

public class BookParseResult implements Parcelable {
    private String uniqueKey;
    private String uploadUID;
    private FileOutputType type;
    private long originalPageNum;
    private int webViewDPWidth;
    private int pageCount;
    private String imageUrl;
    private boolean writingModeVertical;
    /**
     * Nullable Integers, like the two viewport sizes below. The parcel writes a presence byte
     * before each one so that null survives the round trip.
     */
    private Integer imageLinkBaseHeight;
    private Integer imageLinkBaseWidth;
    private String imageLinkJson;
    /**
     * The first element is the base size and the second the list of links, as built by
     * setImageLinksFrmoJNI. This field is not parcelled.
     */
    private Pair<ComicPageData.BrilatroSize, List<ComicPageData.SVGLink>> imageLinks;
    private ComicPageData.BrilatroSize viewPort;
    private Integer viewPortHeight;
    private Integer viewPortWidth;
    private String anchorIdsInPageJson;
    /**
     * Only the JSON form in anchorIdsInPageJson is parcelled; this list and anchorIds are not.
     */
    private List<List<String>> anchorIdsInPage;
    private List<String> anchorIds;
    private String lineHeightMode;
    private String fontTypeMode;
    private int fontSize;
    private float systemFontScale;

    /**
     * Empty constructor for filling the result through setters. Object fields start null and
     * numbers start at zero.
     */
    public BookParseResult() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change on one side must be
     * mirrored on the other, or every later field is misread.
     */
    protected BookParseResult(Parcel in) {
        this.uniqueKey = in.readString();
        this.uploadUID = in.readString();

        // The enum travels as a value through ParcelUtil and is turned back into a FileOutputType
        // with fromValue.
        this.type = FileOutputType.fromValue(ParcelUtil.toEnumValue(in));

        this.originalPageNum = in.readLong();
        this.webViewDPWidth = in.readInt();
        this.pageCount = in.readInt();
        this.imageUrl = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        this.writingModeVertical = 0 != in.readByte();

        // A zero presence byte means null and no int follows. Width is read before height,
        // matching the write order, even though the fields are declared height first.
        if (0 == in.readByte()) {
            this.imageLinkBaseWidth = null;
        } else {
            this.imageLinkBaseWidth = in.readInt();
        }

        if (0 == in.readByte()) {
            this.imageLinkBaseHeight = null;
        } else {
            this.imageLinkBaseHeight = in.readInt();
        }

        this.imageLinkJson = in.readString();

        if (0 == in.readByte()) {
            this.viewPortWidth = null;
        } else {
            this.viewPortWidth = in.readInt();
        }

        if (0 == in.readByte()) {
            this.viewPortHeight = null;
        } else {
            this.viewPortHeight = in.readInt();
        }

        this.anchorIdsInPageJson = in.readString();
        this.lineHeightMode = in.readString();
        this.fontTypeMode = in.readString();
        this.fontSize = in.readInt();
        this.systemFontScale = in.readFloat();
    }

    /**
     * Leaves imageLinks, viewPort, anchorIdsInPage and anchorIds null until their own setters run.
     */
    public BookParseResult(String uniqueKey,
                           String uploadUID,
                           FileOutputType type,
                           long originalPageNum,
                           int webViewDPWidth,
                           int pageCount,
                           String imageUrl,
                           boolean writingModeVertical,
                           Integer imageLinkBaseWidth,
                           Integer imageLinkBaseHeight,
                           String imageLinkJson,
                           Integer viewPortWidth,
                           Integer viewPortHeight,
                           String anchorIdsInPageJson,
                           String lineHeightMode,
                           String fontTypeMode,
                           int fontSize,
                           float systemFontScale) {
        this.uniqueKey = uniqueKey;
        this.uploadUID = uploadUID;
        this.type = type;
        this.originalPageNum = originalPageNum;
        this.webViewDPWidth = webViewDPWidth;
        this.pageCount = pageCount;
        this.imageUrl = imageUrl;
        this.writingModeVertical = writingModeVertical;
        this.imageLinkBaseWidth = imageLinkBaseWidth;
        this.imageLinkBaseHeight = imageLinkBaseHeight;
        this.imageLinkJson = imageLinkJson;
        this.viewPortWidth = viewPortWidth;
        this.viewPortHeight = viewPortHeight;
        this.anchorIdsInPageJson = anchorIdsInPageJson;
        this.lineHeightMode = lineHeightMode;
        this.fontTypeMode = fontTypeMode;
        this.fontSize = fontSize;
        this.systemFontScale = systemFontScale;
    }

    public List<String> getAnchorIds() {
        return anchorIds;
    }

    public List<List<String>> getAnchorIdsInPage() {
        return anchorIdsInPage;
    }

    public String getAnchorIdsInPageJson() {
        return anchorIdsInPageJson;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontTypeMode() {
        return fontTypeMode;
    }

    public Integer getImageLinkBaseHeight() {
        return imageLinkBaseHeight;
    }

    public Integer getImageLinkBaseWidth() {
        return imageLinkBaseWidth;
    }

    public String getImageLinkJson() {
        return imageLinkJson;
    }

    public Pair<ComicPageData.BrilatroSize, List<ComicPageData.SVGLink>> getImageLinks() {
        return imageLinks;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsWritingModeVertical() {
        return writingModeVertical;
    }

    public String getLineHeightMode() {
        return lineHeightMode;
    }

    public long getOriginalPageNum() {
        return originalPageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public float getSystemFontScale() {
        return systemFontScale;
    }

    public FileOutputType getType() {
        return type;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUploadUID() {
        return uploadUID;
    }

    public ComicPageData.BrilatroSize getViewPort() {
        return viewPort;
    }

    public Integer getViewPortHeight() {
        return viewPortHeight;
    }

    public Integer getViewPortWidth() {
        return viewPortWidth;
    }

    public int getWebViewDPWidth() {
        return webViewDPWidth;
    }

    /**
     * Returns the same flag as getIsWritingModeVertical.
     */
    public boolean isIsWritingModeVertical() {
        return writingModeVertical;
    }

    public void makeUniqueKey() {
        // Joins seven parts with underscores. For example, uploadUID "abc", a type value of 2,
        // width 360, modes "normal" and "mincho", fontSize 16 and scale 1.0f give
        // "abc_2_360_normal_mincho_16_1.0". The key is not recomputed when these fields change, so
        // call this again after changing any of them.
        setUniqueKey(TextUtils.join("_", Arrays.asList(
              this.uploadUID
            , (null != this.type) ? String.valueOf(this.type.getValue()) : null
            , this.webViewDPWidth
            , this.lineHeightMode
            , this.fontTypeMode
            , String.valueOf(this.fontSize)
            , String.valueOf(this.systemFontScale))
        ));
    }

    public void setAnchorIds(List<String> anchorIds) {
        this.anchorIds = anchorIds;
    }

    public void setAnchorIdsFromJNI(String[] anchorIds) {
        // A null array gives an empty list rather than null, and null elements are skipped, so
        // ["a", null, "b"] becomes [a, b].
        List<String> tmpAnchorIds = new ArrayList<>();

        if (null != anchorIds) {
            for (String tmpId : anchorIds) {
                if (null != tmpId) {
                    tmpAnchorIds.add(tmpId);
                }
            }
        }

        this.anchorIds = tmpAnchorIds;
    }

    public void setAnchorIdsInPage(List<List<String>> anchorIdsInPage) {
        this.anchorIdsInPage = anchorIdsInPage;
    }

    public void setAnchorIdsInPageJson(String anchorIdsInPageJson) {
        this.anchorIdsInPageJson = anchorIdsInPageJson;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontTypeMode(String fontTypeMode) {
        this.fontTypeMode = fontTypeMode;
    }

    public void setImageLinkBaseHeight(Integer imageLinkBaseHeight) {
        this.imageLinkBaseHeight = imageLinkBaseHeight;
    }

    public void setImageLinkBaseWidth(Integer imageLinkBaseWidth) {
        this.imageLinkBaseWidth = imageLinkBaseWidth;
    }

    public void setImageLinkJson(String imageLinkJson) {
        this.imageLinkJson = imageLinkJson;
    }

    public void setImageLinks(Pair<ComicPageData.BrilatroSize, List<ComicPageData.SVGLink>> imageLinks) {
        this.imageLinks = imageLinks;
    }

    public void setImageLinksFrmoJNI(int width, int height, ComicPageData.SVGLink[] imageLinks) {
        List<ComicPageData.SVGLink> tmpImageLinks = new ArrayList<>();

        if (null != imageLinks) {
            for (ComicPageData.SVGLink tmpLink : imageLinks) {
                if (null != tmpLink) {
                    tmpImageLinks.add(tmpLink);
                }
            }
        }

        // The first element is a new BrilatroSize(width, height) and the second is the filtered
        // list. A null array still yields a pair holding an empty list.
        this.imageLinks = Pair.create(new ComicPageData.BrilatroSize(width, height), tmpImageLinks);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsWritingModeVertical(boolean writingModeVertical) {
        this.writingModeVertical = writingModeVertical;
    }

    public void setLineHeightMode(String lineHeightMode) {
        this.lineHeightMode = lineHeightMode;
    }

    public void setOriginalPageNum(long originalPageNum) {
        this.originalPageNum = originalPageNum;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRelativeImageUri(@NonNull String imageUrl, @NonNull String bookUrl) {
        // A null or empty imageUrl leaves the stored field unchanged.
        if ((null != imageUrl) && (0 < imageUrl.length())) {
            // new URL succeeds only for strings with a known scheme such as http or file. The URL
            // object is discarded; the parse only decides whether imageUrl is absolute.
            try {
                //正常ならuriが使える
                URL tmpUrl = new URL(imageUrl);
                this.imageUrl = imageUrl;

            } catch (MalformedURLException e) {
                // A relative path is resolved against the directory of the book file
                String tmpBookUrl = "file://" + bookUrl;
                if (0 < tmpBookUrl.length()) {
                    int tmpEndIndex = tmpBookUrl.lastIndexOf("/");
                    if (-1 != tmpEndIndex) {
                        String tmpUrl = imageUrl;
                        tmpUrl = tmpBookUrl.substring(0, tmpEndIndex + 1) + tmpUrl;
                        imageUrl = tmpUrl;

                        try {
                            URI tmpUrlUri = new URI(tmpUrl);

                            int sdkInt = Build.VERSION.SDK_INT;
                            if (sdkInt < Build.VERSION_CODES.KITKAT) {
                                tmpUrl = tmpUrlUri.toString();
                            } else {
                                tmpUrl = tmpUrlUri.normalize().toString();
                            }

                            imageUrl = tmpUrl;

                        } catch (URISyntaxException ex) {
                            // If the joined string is not a valid URI, the unnormalized join
                            // assigned above is still the value that gets stored.
                            ex.printStackTrace();
                        }
                    }
                }

                // On the relative path the field gets the resolved string, or the raw relative
                // string when no slash was found.
                this.imageUrl = imageUrl;
            }
        }
    }

    public void setSystemFontScale(float systemFontScale) {
        this.systemFontScale = systemFontScale;
    }

    public void setType(FileOutputType type) {
        this.type = type;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUploadUID(String uploadUID) {
        this.uploadUID = uploadUID;
    }

    public void setViewPort(ComicPageData.BrilatroSize viewPort) {
        this.viewPort = viewPort;
    }

    public void setViewPortHeight(Integer viewPortHeight) {
        this.viewPortHeight = viewPortHeight;
    }

    public void setViewPortWidth(Integer viewPortWidth) {
        this.viewPortWidth = viewPortWidth;
    }

    public void setWebViewDPWidth(int webViewDPWidth) {
        this.webViewDPWidth = webViewDPWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(this.uniqueKey);
        dest.writeString(this.uploadUID);
        ParcelUtil.writeToParcel(dest, this.type);
        dest.writeLong(this.originalPageNum);
        dest.writeInt(this.webViewDPWidth);
        dest.writeInt(this.pageCount);
        dest.writeString(this.imageUrl);
        dest.writeByte((byte) (this.writingModeVertical ? 1 : 0));

        // Each nullable Integer is written as a single 0 byte when null, or as a 1 byte followed
        // by the int.
        if (null == this.imageLinkBaseWidth) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.imageLinkBaseWidth);
        }

        if (null == this.imageLinkBaseHeight) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.imageLinkBaseHeight);
        }

        dest.writeString(this.imageLinkJson);

        if (null == this.viewPortWidth) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.viewPortWidth);
        }

        if (null == this.viewPortHeight) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.viewPortHeight);
        }

        // Only the JSON form of the per-page anchors is written. The anchor lists, imageLinks and
        // viewPort are left out.
        dest.writeString(this.anchorIdsInPageJson);
        dest.writeString(this.lineHeightMode);
        dest.writeString(this.fontTypeMode);
        dest.writeInt(this.fontSize);
        dest.writeFloat(this.systemFontScale);
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected Parcel constructor, and
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<BookParseResult> CREATOR = new Creator<BookParseResult>() {
        @Override
        public BookParseResult createFromParcel(Parcel in) {
            return new BookParseResult(in);
        }

        @Override
        public BookParseResult[] newArray(int size) {
            return new BookParseResult[size];
        }
    };
}
