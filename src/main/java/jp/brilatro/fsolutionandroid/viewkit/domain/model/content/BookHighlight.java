/*
 * Holds one text highlight in a book: its content, page and element, color, start and end offsets
 * kept as JSON text, the highlighted text and the text around it, a memo, and local timestamps.
 * The class can be written to and read from an Android Parcel. The parcel form also carries a
 * BrilatroRect, which the all-fields constructor does not take, so a highlight built that way has
 * a null rect. The order of values written and read is the contract between the two Parcel
 * methods.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;

public class BookHighlight implements Parcelable {

    /** プライマリキー */
    private String uniqueKey;

    /**
     * A plain identifier string; this class only stores it and passes it on.
     */
    private String contentUID;

    private String elmId;

    private String highlightColor;

    private long originalPageNum;

    /**
     * Both offsets are kept as raw JSON strings; nothing in this class parses or checks them.
     */
    private String startOffsetJson;

    private String endOffsetJson;

    /** ハイライト範囲の文字列 */
    private String highlightText;

    /**
     * メモ
     */
    private String memo;

    /**
     * The plain and "WithTag" forms of the text after the highlight (postStr) and before it
     * (preStr) are separate fields. This class never builds one form from the other, so callers
     * must set both.
     */
    private String postStr;

    private String postStrWithTag;

    private String preStr;

    private String preStrWithTag;

    /** 永続化されず、Parcel でのみ受け渡される */
    private ComicPageData.BrilatroRect rect;

    private Date createdAtOnLocal;

    private Date modifiedAtOnLocal;

    /**
     * Reads twelve strings and one long, then rect, then the two dates, in the same order
     * writeToParcel writes them. Any change to one side has to be matched on the other, or later
     * fields get shifted values.
     */
    protected BookHighlight(Parcel in) {
        uniqueKey = in.readString();
        contentUID = in.readString();
        elmId = in.readString();
        highlightColor = in.readString();
        originalPageNum = in.readLong();
        startOffsetJson = in.readString();
        endOffsetJson = in.readString();
        highlightText = in.readString();
        memo = in.readString();
        postStr = in.readString();
        postStrWithTag = in.readString();
        preStr = in.readString();
        preStrWithTag = in.readString();
        // The BrilatroRect class loader lets readParcelable find its CREATOR. A rect written as null
        // comes back as null.
        rect = in.readParcelable(ComicPageData.BrilatroRect.class.getClassLoader());
        createdAtOnLocal = ParcelUtil.toDate(in);
        modifiedAtOnLocal = ParcelUtil.toDate(in);
    }

    public static final Creator<BookHighlight> CREATOR = new Creator<BookHighlight>() {
        @Override
        public BookHighlight createFromParcel(Parcel in) {
            return new BookHighlight(in);
        }

        @Override
        public BookHighlight[] newArray(int size) {
            return new BookHighlight[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContentUID() {
        return contentUID;
    }

    public Date getCreatedAtOnLocal() {
        return createdAtOnLocal;
    }

    public String getElmId() {
        return elmId;
    }

    public String getEndOffsetJson() {
        return endOffsetJson;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public String getMemo() {
        return memo;
    }

    public Date getModifiedAtOnLocal() {
        return modifiedAtOnLocal;
    }

    public long getOriginalPageNum() {
        return originalPageNum;
    }

    public String getPostStr() {
        return postStr;
    }

    public String getPostStrWithTag() {
        return postStrWithTag;
    }

    public String getPreStr() {
        return preStr;
    }

    public String getPreStrWithTag() {
        return preStrWithTag;
    }

    public ComicPageData.BrilatroRect getRect() {
        return rect;
    }

    public String getStartOffsetJson() {
        return startOffsetJson;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setCreatedAtOnLocal(Date createAtOnLocal) {
        this.createdAtOnLocal = createAtOnLocal;
    }

    public void setElmId(String elmId) {
        this.elmId = elmId;
    }

    public void setEndOffsetJson(String endOffsetJson) {
        this.endOffsetJson = endOffsetJson;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setModifiedAtOnLocal(Date updatedAtOnLocal) {
        this.modifiedAtOnLocal = updatedAtOnLocal;
    }

    public void setOriginalPageNum(long originalPageNum) {
        this.originalPageNum = originalPageNum;
    }

    public void setPostStr(String postStr) {
        this.postStr = postStr;
    }

    public void setPostStrWithTag(String postStrWithTag) {
        this.postStrWithTag = postStrWithTag;
    }

    public void setPreStr(String preStr) {
        this.preStr = preStr;
    }

    public void setPreStrWithTag(String preStrWithTag) {
        this.preStrWithTag = preStrWithTag;
    }

    public void setRect(ComicPageData.BrilatroRect rect) {
        this.rect = rect;
    }

    public void setStartOffsetJson(String startOffsetJson) {
        this.startOffsetJson = startOffsetJson;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueKey);
        dest.writeString(contentUID);
        dest.writeString(elmId);
        dest.writeString(highlightColor);
        dest.writeLong(originalPageNum);
        dest.writeString(startOffsetJson);
        dest.writeString(endOffsetJson);
        dest.writeString(highlightText);
        dest.writeString(memo);
        dest.writeString(postStr);
        dest.writeString(postStrWithTag);
        dest.writeString(preStr);
        dest.writeString(preStrWithTag);
        // writeParcelable records the rect's class before its data, or a null marker when rect is
        // null. This is what lets the readParcelable call in the Parcel constructor rebuild it or
        // return null.
        dest.writeParcelable(rect, flags);
        // The two dates are written last through ParcelUtil, matching the two toDate calls that
        // end the Parcel constructor.
        ParcelUtil.writeToParcel(dest, createdAtOnLocal);
        ParcelUtil.writeToParcel(dest, modifiedAtOnLocal);
    }

    /**
     * Takes every field except rect, so an instance built here has rect null until setRect is
     * called.
     */
    public BookHighlight(String uniqueKey, String contentUID, String elmId,
            String highlightColor, long originalPageNum, String startOffsetJson,
            String endOffsetJson, String highlightText, String memo, String postStr,
            String postStrWithTag, String preStr, String preStrWithTag,
            Date createdAtOnLocal, Date modifiedAtOnLocal) {
        this.uniqueKey = uniqueKey;
        this.contentUID = contentUID;
        this.elmId = elmId;
        this.highlightColor = highlightColor;
        this.originalPageNum = originalPageNum;
        this.startOffsetJson = startOffsetJson;
        this.endOffsetJson = endOffsetJson;
        this.highlightText = highlightText;
        this.memo = memo;
        this.postStr = postStr;
        this.postStrWithTag = postStrWithTag;
        this.preStr = preStr;
        this.preStrWithTag = preStrWithTag;
        this.createdAtOnLocal = createdAtOnLocal;
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    /**
     * Every field starts null, and originalPageNum starts at zero.
     */
    public BookHighlight() {
    }

}
