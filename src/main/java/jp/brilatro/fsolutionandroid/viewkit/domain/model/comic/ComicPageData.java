/*
 * Describes one displayed page and carries it between Android components as a Parcelable. Each
 * page is tied to an original page number and may be one part of that page: pageIndexInPage and
 * pageCountInPage say which part. The equalsWith* methods and indexOfList compare pages by these
 * values, not by object identity. Image locations come either from a local File, which also seeds
 * the image, thumbnail and original-page URIs, or from explicit URIs. writeToParcel and the
 * private Parcel constructor must write and read fields in exactly the same order. The nested
 * rect, size and SVG link types describe linked regions on an image.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.comic;

import android.graphics.Point;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.AndroidFileUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

import org.json.JSONArray;
import org.json.JSONException;

public class ComicPageData implements Parcelable {

    /**
     * Integer rectangle given by its top-left Point and a BrilatroSize. Both can be replaced
     * through setters, and the rectangle is parceled point first, then size.
     */
    public static class BrilatroRect implements Parcelable {

        private Point point;

        private BrilatroSize size;

        public BrilatroRect(Point point, BrilatroSize size) {
            this.point = point;
            this.size = size;
        }

        public Point getPoint() {
            return point;
        }

        public BrilatroSize getSize() {
            return size;
        }

        /**
         * Edges are inclusive, so rectangles that only touch count as intersecting. With this at
         * (0,0), size 10x10, and rect at (10,0), the test 10 > 0 + 10 is false, no separating test
         * holds, and the result is true. The argument, its point and its size must be non-null.
         */
        public boolean intersects(BrilatroRect rect) {
            if (rect.point.x > this.point.x + this.size.width || rect.point.x + rect.size.width < this.point.x ||
                    rect.point.y > this.point.y + this.size.height || rect.point.y + rect.size.height < this.point.y) {
                return false;
            }
            return true;
        }

        public void setPoint(Point point) {
            this.point = point;
        }

        public void setSize(BrilatroSize size) {
            this.size = size;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.point, flags);
            dest.writeParcelable(this.size, flags);
        }

        /**
         * Parses the form "[[x,y],[width,height]]". For example, "[[5,10],[100,50]]" gives point
         * (5,10), width 100 and height 50. Malformed JSON, missing elements or non-numeric values
         * raise a JSONException, which is rethrown. The fields are assigned only after every value
         * has parsed.
         */
        public BrilatroRect(String json) throws JSONException {
            try {
                JSONArray array = new JSONArray(json);
                JSONArray pointArray = array.getJSONArray(0);
                JSONArray sizeArray = array.getJSONArray(1);
                Point point = new Point(pointArray.getInt(0), pointArray.getInt(1));
                BrilatroSize size = new BrilatroSize(sizeArray.getInt(0), sizeArray.getInt(1));
                this.point = point;
                this.size = size;
            } catch (JSONException e) {
                e.getStackTrace();
                throw e;
            }
        }

        /**
         * Reads point then size, the order writeToParcel writes them; changing one side without
         * the other misreads the parcel.
         */
        protected BrilatroRect(Parcel in) {
            this.point = in.readParcelable(Point.class.getClassLoader());
            this.size = in.readParcelable(BrilatroSize.class.getClassLoader());
        }

        /**
         * Required by Android's Parcelable mechanism to rebuild rects, and arrays of them, from a
         * Parcel.
         */
        public static final Parcelable.Creator<BrilatroRect> CREATOR = new Parcelable.Creator<BrilatroRect>() {
            @Override
            public BrilatroRect createFromParcel(Parcel source) {
                return new BrilatroRect(source);
            }

            @Override
            public BrilatroRect[] newArray(int size) {
                return new BrilatroRect[size];
            }
        };
    }

    /**
     * Width and height in integer units. The constructor takes width first even though height is
     * declared first, and the parcel form also writes width before height.
     */
    public static class BrilatroSize implements Parcelable {

        private int height;

        private int width;

        public BrilatroSize(int width, int height) {
            this.height = height;
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        /**
         * Reads width then height, mirroring writeToParcel.
         */
        protected BrilatroSize(Parcel in) {
            this.width = in.readInt();
            this.height = in.readInt();
        }

        public static final Creator<BrilatroSize> CREATOR = new Creator<BrilatroSize>() {
            @Override
            public BrilatroSize createFromParcel(Parcel source) {
                return new BrilatroSize(source);
            }

            @Override
            public BrilatroSize[] newArray(int size) {
                return new BrilatroSize[size];
            }
        };
    }

    public static class SVGLink {

        @SerializedName("href")
        private String href;

        @SerializedName("rect")
        private BrilatroRect rect;

        /**
         * rect takes the same "[[x,y],[w,h]]" form as BrilatroRect(String). The href is stored before
         * parsing, but a parse failure throws, so no object is returned.
         */
        public SVGLink(String href, String json) throws JSONException {
            this.href = href;
            try {
                JSONArray array = new JSONArray(json);
                JSONArray pointArray = array.getJSONArray(0);
                JSONArray sizeArray = array.getJSONArray(1);
                Point point = new Point(pointArray.getInt(0), pointArray.getInt(1));
                BrilatroSize size = new BrilatroSize(sizeArray.getInt(0), sizeArray.getInt(1));
                this.rect = new BrilatroRect(point, size);
            } catch (JSONException e) {
                e.getStackTrace();
                throw e;
            }
        }

        public String getHref() {
            return href;
        }

        public BrilatroRect getRect() {
            return rect;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setRect(BrilatroRect rect) {
            this.rect = rect;
        }

        /**
         * Resolves an href that has no host against the directory of containerBasePath, keeping
         * any fragment; an href with a host is stored unchanged. For href "p2.xhtml#a" and
         * containerBasePath "/book/OEBPS/p1.xhtml", the base becomes "/book/OEBPS" and "p2.xhtml"
         * is appended. The result goes through AndroidFileUtil.normalizeScheme, and "#a" is put
         * back. containerBasePath must contain a '/', because lastIndexOf returning -1 makes
         * substring throw.
         */
        public void setRelativeHref(@NonNull String href, @NonNull String containerBasePath) {
            Uri setUrl = Uri.parse(href);
            if (setUrl.getHost() == null) {
                String fragment = setUrl.getFragment();
                if (fragment != null && fragment.length() > 0) {
                    // The fragment is removed before appending so it does not become part of the
                    // path, and it is reattached to the built URI afterwards.
                    String base = setUrl.buildUpon().fragment(null).toString();
                    Uri baseUri = Uri.parse(containerBasePath.substring(0, containerBasePath.lastIndexOf('/')));
                    Uri absoluteUri = Uri.withAppendedPath(baseUri, base);
                    absoluteUri = AndroidFileUtil.normalizeScheme(absoluteUri);
                    setUrl = absoluteUri.buildUpon().fragment(fragment).build();
                } else {
                    Uri baseUri = Uri.parse(containerBasePath.substring(0, containerBasePath.lastIndexOf('/')));
                    Uri absoluteUri = Uri.withAppendedPath(baseUri, href);
                    absoluteUri = AndroidFileUtil.normalizeScheme(absoluteUri);
                    setUrl = absoluteUri;
                }
            }
            setHref(setUrl.toString());
        }
    }

    @NonNull
    private final Content content;

    @Nullable
    private final String resourceId;

    @Nullable
    private final ContentAdvertiseMap adMap;

    @Nullable
    private final File imageFile;

    /**
     * Identifier pair. It is parceled as the string plus the FileOutputType's int value and
     * restored through FileOutputType.fromValue.
     */
    @NonNull
    private final Pair<String, FileOutputType> uid;

    @Nullable
    private Uri originalPageUri;

    /**
     * Number of the source page. Every part of one source page shares it, and
     * equalsWithDoublePage, equalsWithPage and indexOfList compare it first.
     */
    private final long originalPageNum;

    /**
     * Can change through setPosition, unlike originalPageNum.
     */
    private int position;

    @Nullable
    private Uri imageUrl;

    @Nullable
    private Uri thumbnailImageUrl;

    private final boolean ad;

    private boolean readable;

    @Nullable
    private Pair<Integer, Integer> viewport;

    @Nullable
    private Uri baseUri;

    /**
     * Zero-based part index within the original page. Together with pageCountInPage, which
     * defaults to 1, it places this part, and equalsWithURL uses it to index anchorIdsInPage.
     */
    @Nullable
    private int pageIndexInPage = 0;

    @Nullable
    private int pageCountInPage = 1;

    @Nullable
    private List<Pair<String, String>> toc;

    @Nullable
    private Boolean writingModeVertical;

    /**
     * When true on this page, equalsWithDoublePage matches any part with the same originalPageNum.
     * When true on a list element, indexOfList returns that element's index.
     */
    private boolean centerPage = false;

    private boolean rightPage = false;

    private boolean encrypted = false;

    private final boolean webPage;

    /**
     * All anchor ids on the original page. anchorIdsInPage holds, for each pageIndexInPage, the
     * ids inside that part. Neither list is parceled or copied by the copy constructors.
     */
    private List<String> anchorIds;

    private List<List<String>> anchorIdsInPage;

    /**
     * Image size paired with the links on the image. It is parceled as width, height and a Gson
     * JSON list.
     */
    private Pair<BrilatroSize, List<SVGLink>> imageLinks;

    /**
     * All three URIs are parsed from the same absolute path. For a local page, originalPageUri
     * therefore equals the image path, and equalsWithURL can match against it.
     */
    public ComicPageData(@NonNull Pair<String, FileOutputType> uid, long originalPageNum, int position, @Nullable String resourceId,
                         @NonNull File imageFile, boolean webPage, @Nullable Pair<Integer, Integer> viewport,
                         @NonNull Content content, @Nullable ContentAdvertiseMap adMap, boolean ad, boolean readable) {
        this.uid = uid;
        this.originalPageNum = originalPageNum;
        this.position = position;
        this.resourceId = resourceId;
        this.ad = ad;
        this.content = content;
        this.adMap = adMap;
        this.readable = readable;
        this.viewport = viewport;
        this.imageFile = imageFile;
        this.webPage = webPage;
        this.imageUrl = Uri.parse(imageFile.getAbsolutePath());
        this.thumbnailImageUrl = Uri.parse(imageFile.getAbsolutePath());
        this.originalPageUri = Uri.parse(imageFile.getAbsolutePath());
    }

    /**
     * For pages addressed by URI. imageFile is null here, and originalPageUri, viewport and
     * baseUri stay null until set.
     */
    public ComicPageData(@NonNull Pair<String, FileOutputType> uid, long originalPageNum, int position, @Nullable String resourceId,
                         @NonNull Uri imageUrl, @Nullable Uri thumbnailImageUrl, boolean webPage, @NonNull Content content,
                         @Nullable ContentAdvertiseMap adMap, boolean ad, boolean readable) {
        this.uid = uid;
        this.resourceId = resourceId;
        this.originalPageNum = originalPageNum;
        this.position = position;
        this.imageUrl = imageUrl;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.ad = ad;
        this.adMap = adMap;
        this.content = content;
        this.readable = readable;
        this.webPage = webPage;
        this.imageFile = null;
    }

    /**
     * Copies references, not contents: toc, content, adMap and the URIs are shared with the
     * source. pageIndexInPage and pageCountInPage return to 0 and 1, and centerPage returns to
     * false. anchorIds, anchorIdsInPage and imageLinks return to null, so any split state must be
     * set again where needed.
     */
    public ComicPageData(ComicPageData comicPageData) {
        this.uid = comicPageData.uid;
        this.originalPageNum = comicPageData.originalPageNum;
        this.position = comicPageData.position;
        this.resourceId = comicPageData.resourceId;
        this.ad = comicPageData.ad;
        this.content = comicPageData.content;
        this.adMap = comicPageData.adMap;
        this.readable = comicPageData.readable;
        this.viewport = comicPageData.viewport;
        this.imageFile = comicPageData.imageFile;
        this.webPage = comicPageData.webPage;
        this.imageUrl = comicPageData.imageUrl;
        this.thumbnailImageUrl = comicPageData.thumbnailImageUrl;
        this.rightPage = comicPageData.rightPage;
        this.originalPageUri = comicPageData.originalPageUri;
        this.encrypted = comicPageData.encrypted;
        this.baseUri = comicPageData.getBaseUri();
        this.toc = comicPageData.toc;
        this.writingModeVertical = comicPageData.writingModeVertical;
    }

    /**
     * Same as the single-argument copy, except that imageFile is kept only when isLocal is true.
     * imageUrl and the other URIs are copied either way.
     */
    public ComicPageData(ComicPageData comicPageData, boolean isLocal) {
        this.uid = comicPageData.uid;
        this.originalPageNum = comicPageData.originalPageNum;
        this.position = comicPageData.position;
        this.resourceId = comicPageData.resourceId;
        this.ad = comicPageData.ad;
        this.content = comicPageData.content;
        this.adMap = comicPageData.adMap;
        this.readable = comicPageData.readable;
        this.viewport = comicPageData.viewport;
        this.originalPageUri = comicPageData.originalPageUri;
        if (isLocal) {
            this.imageFile = comicPageData.imageFile;
        } else {
            this.imageFile = null;
        }
        this.webPage = comicPageData.webPage;
        this.imageUrl = comicPageData.imageUrl;
        this.thumbnailImageUrl = comicPageData.thumbnailImageUrl;
        this.rightPage = comicPageData.rightPage;
        this.encrypted = comicPageData.encrypted;
        this.baseUri = comicPageData.getBaseUri();
        this.toc = comicPageData.toc;
        this.writingModeVertical = comicPageData.writingModeVertical;
    }

    /**
     * Matches parts of the same original page whose positions line up once other's index is scaled
     * to this page's part count. A centerPage on this side matches any part of the same page, and
     * a null argument returns false.
     */
    public boolean equalsWithDoublePage(ComicPageData other) {
        if (other == null) {
            return false;
        }
        if (other.originalPageNum == this.originalPageNum) {
            if (centerPage) {
                return true;
            }
            // The scaled index is floor(thisCount * otherIndex / otherCount). For this with count
            // 2 and index 1, against other with count 4 and index 3, floor(2 * 3 / 4) = floor(1.5)
            // = 1, so the two match.
            if (this.pageIndexInPage == (int) Math.floor((float) this.pageCountInPage * other.pageIndexInPage / other.pageCountInPage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on original page and part index only; part counts are not compared. Index 0 of a
     * 2-part split therefore equals index 0 of a 3-part split.
     */
    public boolean equalsWithPage(ComicPageData other) {
        return other == null ? false : other.originalPageNum == originalPageNum && this.pageIndexInPage == other.pageIndexInPage;
    }

    public boolean equalsWithURL(Uri uri) {
        Uri relativeUri = uri.buildUpon().scheme(null).authority(null).build();
        boolean same = originalPageUri != null && relativeUri.toString().startsWith(originalPageUri.toString());
        if (imageFile != null) {
            same = same || relativeUri.toString().startsWith(imageFile.getAbsolutePath());
        }
        String fragment = uri.getFragment();
        // A fragment narrows the match only when it is one of the page's anchorIds, in which case
        // it must appear in this part's list. With anchorIdsInPage [[a],[b]], "#b" matches part 1
        // and not part 0. A fragment not in anchorIds leaves the prefix result unchanged.
        // anchorIdsInPage needs an entry at pageIndexInPage, or get throws.
        if (fragment != null && fragment.length() > 0 && anchorIds != null && anchorIdsInPage != null) {
            same = (!anchorIds.contains(fragment) || anchorIdsInPage.get(pageIndexInPage).contains(fragment)) && same;
        }
        // Without a fragment, a link lands on the first part only, so later parts return false
        // even when the path matches.
        if ((fragment == null || fragment.length() == 0) && getPageIndexInPage() > 0) {
            return false;
        }
        return same;
    }

    @Nullable
    public ContentAdvertiseMap getAdMap() {
        return adMap;
    }

    public List<String> getAnchorIds() {
        return anchorIds;
    }

    public List<List<String>> getAnchorIdsInPage() {
        return anchorIdsInPage;
    }

    @Nullable
    public Uri getBaseUri() {
        return baseUri;
    }

    @NonNull
    public Content getContent() {
        return content;
    }

    @Nullable
    public File getImageFile() {
        return imageFile;
    }

    public Pair<BrilatroSize, List<SVGLink>> getImageLinks() {
        return imageLinks;
    }

    @Nullable
    public Uri getImageUrl() {
        return imageUrl;
    }

    public long getOriginalPageNum() {
        return originalPageNum;
    }

    @Nullable
    public Uri getOriginalPageUri() {
        return originalPageUri;
    }

    @Nullable
    public int getPageCountInPage() {
        return pageCountInPage;
    }

    @Nullable
    public int getPageIndexInPage() {
        return pageIndexInPage;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public String getResourceId() {
        return resourceId;
    }

    @Nullable
    public Uri getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    @Nullable
    public List<Pair<String, String>> getToc() {
        return toc;
    }

    @NonNull
    public Pair<String, FileOutputType> getUid() {
        return uid;
    }

    @Nullable
    public Pair<Integer, Integer> getViewport() {
        return viewport;
    }

    /**
     * Returns the index of the first element with the same originalPageNum that either has
     * centerPage set or has the same part index and part count. It returns -1 when no element
     * qualifies, including for an empty list. centerPage is read from the list element, not from
     * this.
     */
    public int indexOfList(@NonNull List<ComicPageData> datas) {
        int index = 0;
        for (ComicPageData data : datas) {
            if (data.getOriginalPageNum() == this.getOriginalPageNum()) {
                if (data.centerPage) {
                    return index;
                }
                if (data.getPageIndexInPage() == this.getPageIndexInPage()) {
                    if (data.getPageCountInPage() == this.getPageCountInPage()) {
                        return index;
                    }
                }
            }
            index++;
        }
        return -1;
    }

    public boolean isAd() {
        return ad;
    }

    public boolean isCenterPage() {
        return centerPage;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isReadable() {
        return readable;
    }

    public boolean isRightPage() {
        return rightPage;
    }

    public boolean isWebPage() {
        return webPage;
    }

    @Nullable
    public Boolean isWritingModeVertical() {
        return writingModeVertical;
    }

    public void setAnchorIds(List<String> anchorIds) {
        this.anchorIds = anchorIds;
    }

    public void setAnchorIdsInPage(List<List<String>> anchorIdsInPage) {
        this.anchorIdsInPage = anchorIdsInPage;
    }

    public void setBaseUri(@Nullable Uri baseUri) {
        this.baseUri = baseUri;
    }

    /**
     * Sets centerPage; see equalsWithDoublePage and indexOfList for how it changes matching.
     */
    public void setCenterPage(boolean enableDoublePage) {
        this.centerPage = enableDoublePage;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setImageLinks(Pair<BrilatroSize, List<SVGLink>> imageLinks) {
        this.imageLinks = imageLinks;
    }

    public void setImageUrl(@Nullable Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOriginalPageUri(@Nullable Uri originalPageUri) {
        this.originalPageUri = originalPageUri;
    }

    public void setPageCountInPage(@Nullable int pageCountInPage) {
        this.pageCountInPage = pageCountInPage;
    }

    public void setPageIndexInPage(@Nullable int pageIndexInPage) {
        this.pageIndexInPage = pageIndexInPage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReadable(boolean readable) {
        this.readable = readable;
    }

    public void setRightPage(boolean rightPage) {
        this.rightPage = rightPage;
    }

    public void setThumbnailImageUrl(@Nullable Uri thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public void setToc(@Nullable List<Pair<String, String>> toc) {
        this.toc = toc;
    }

    public void setViewport(@Nullable Pair<Integer, Integer> viewport) {
        this.viewport = viewport;
    }

    public void setWritingModeVertical(@Nullable Boolean writingModeVertical) {
        this.writingModeVertical = writingModeVertical;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format, and the private Parcel constructor reads the same
     * sequence, so any change must be made on both sides. anchorIds, anchorIdsInPage and
     * writingModeVertical are not written and come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(this.resourceId);
        // URIs travel as strings; a missing URI is written as null and restored as null.
        dest.writeString(this.imageUrl == null ? null : this.imageUrl.toString());
        dest.writeString(this.thumbnailImageUrl == null ? null : this.thumbnailImageUrl.toString());
        dest.writeParcelable(content, flags);

        // The six flags travel as one array in fixed slots. The reader allocates an array of the
        // same length and assigns the slots in this order.
        boolean[] boolArray = new boolean[6];
        boolArray[0] = this.ad;
        boolArray[1] = this.readable;
        boolArray[2] = this.webPage;
        boolArray[3] = this.rightPage;
        boolArray[4] = this.centerPage;
        boolArray[5] = this.encrypted;
        dest.writeBooleanArray(boolArray);

        dest.writeParcelable(adMap, flags);
        dest.writeString(imageFile == null ? null : imageFile.getAbsolutePath());
        // A marker of 2 or 0 comes before the viewport ints, so the reader knows whether to read
        // them.
        dest.writeInt(this.viewport != null ? 2 : 0);
        if (this.viewport != null) {
            dest.writeIntArray(new int[]{viewport.first, viewport.second});
        }
        dest.writeString(uid.first);
        dest.writeInt(uid.second.getValue());
        dest.writeLong(originalPageNum);
        dest.writeString(baseUri == null ? null : baseUri.toString());
        dest.writeInt(this.pageIndexInPage);
        dest.writeInt(this.pageCountInPage);
        dest.writeString(originalPageUri == null ? null : originalPageUri.toString());
        // -1 marks a null toc and 0 marks an empty one, so the reader restores the two cases
        // separately. Each entry is written first, then second.
        dest.writeInt(this.toc != null ? this.toc.size() : -1);
        if (this.toc != null) {
            for (Pair<String, String> pair : this.toc) {
                dest.writeString(pair.first);
                dest.writeString(pair.second);
            }
        }
        // Writes a presence byte, then the size's width and height, then the link list as Gson
        // JSON.
        if (this.imageLinks != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(this.imageLinks.first.width);
            dest.writeInt(this.imageLinks.first.height);
            Gson gson = new Gson();
            dest.writeString(gson.toJson(this.imageLinks.second));
        } else {
            dest.writeByte((byte) 0);
        }
    }

    /**
     * Reads exactly the sequence writeToParcel writes, which is also the only place the final
     * fields are assigned when rebuilding from a parcel.
     */
    private ComicPageData(Parcel in) {
        this.position = in.readInt();
        this.resourceId = in.readString();
        String str = in.readString();
        this.imageUrl = str == null ? null : Uri.parse(str);
        str = in.readString();
        this.thumbnailImageUrl = str == null ? null : Uri.parse(str);
        this.content = in.readParcelable(Content.class.getClassLoader());

        boolean[] boolArray = new boolean[6];
        // Parcel.readBooleanArray requires the destination length to match the written length, so
        // this must stay 6, in step with the writer.
        in.readBooleanArray(boolArray);
        this.ad = boolArray[0];
        this.readable = boolArray[1];
        this.webPage = boolArray[2];
        this.rightPage = boolArray[3];
        this.centerPage = boolArray[4];
        this.encrypted = boolArray[5];

        this.adMap = in.readParcelable(ContentAdvertiseMap.class.getClassLoader());
        str = in.readString();
        // imageFile is rebuilt from its absolute path, or left null.
        this.imageFile = str == null ? null : new File(str);
        // Only a positive marker means the viewport ints follow; otherwise viewport stays null.
        if (in.readInt() > 0) {
            int[] tmp = new int[2];
            in.readIntArray(tmp);
            this.viewport = Pair.create(tmp[0], tmp[1]);
        }
        this.uid = Pair.create(in.readString(), FileOutputType.fromValue(in.readInt()));
        this.originalPageNum = in.readLong();

        str = in.readString();
        this.baseUri = str == null ? null : Uri.parse(str);
        this.pageIndexInPage = in.readInt();
        this.pageCountInPage = in.readInt();
        str = in.readString();
        this.originalPageUri = str == null ? null : Uri.parse(str);
        // A count of -1 leaves toc null, and 0 gives an empty list.
        int countFromPath = in.readInt();
        if (countFromPath >= 0) {
            this.toc = new ArrayList<>(countFromPath);
            for (int i = 0; i < countFromPath; i++) {
                this.toc.add(Pair.create(in.readString(), in.readString()));
            }
        }

        // Gson rebuilds the SVGLink objects from their serialized href and rect fields.
        if (in.readByte() == 1) {
            int x = in.readInt();
            int y = in.readInt();
            Gson gson = new Gson();
            // x and y are the width and height written in that order, so they go into
            // BrilatroSize(width, height) unchanged.
            this.imageLinks = Pair.create(new BrilatroSize(x, y),
                    gson.fromJson(in.readString(), new TypeToken<List<SVGLink>>() {
                    }.getType()));
        }
    }

    /**
     * Required by Android's Parcelable mechanism to rebuild pages, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<ComicPageData> CREATOR = new Creator<ComicPageData>() {
        @Override
        public ComicPageData createFromParcel(Parcel source) {
            return new ComicPageData(source);
        }

        @Override
        public ComicPageData[] newArray(int size) {
            return new ComicPageData[size];
        }
    };
}
