/*
 * Content record parsed from API JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle fields in exactly the same
 * order and encode nulls with matching sentinels: 0 for dates, -1 for optional ints and doubles,
 * and null markers for nested Parcelables. The nested FileData carries video metadata plus three
 * playback fields set after parsing. AdvertiseMapList holds advertise mappings that its
 * deserializer filters and sorts once ConversationRule.apply has registered it on the GsonBuilder.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileOutput;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentAllowType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseMapping;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentThirdAppAd;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileAdditionalData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.PlayStatData;

/**
 * コンテンツ情報
 */
public class MicroContent implements Parcelable {

    /**
     * コンテンツUID
     */
    @SerializedName("uid")
    private String uid;
    /**
     * コンテンツタイトル
     */
    @SerializedName("title")
    private String title;
    /**
     * パッケージタイトル
     */
    @SerializedName("packageTitle")
    private String packageTitle;
    /**
     * 話タイトル
     */
    @SerializedName("episodeTitle")
    private String episodeTitle;
    /**
     * PRタイトル
     */
    @SerializedName("prText")
    private String prText;
    /**
     * 白アイコン画像
     */
    @SerializedName("whiteCompanyIcon")
    private String whiteCompanyIcon;
    /**
     * 黒アイコン画像
     */
    @SerializedName("blackCompanyIcon")
    private String blackCompanyIcon;
    /**
     * ドメイン
     */
    @SerializedName("dal")
    private String dal;
    /**
     * コンテンツ画像UID
     */
    @SerializedName("contentUID")
    private String contentUID;
    /**
     * エンコード済みコンテンツ画像UID
     */
    @SerializedName("imageUID")
    private String encodedImageUID;
    /**
     * コンテンツ公開日時
     */
    @SerializedName("startDate")
    private Date startDate;
    /**
     * 動画データ
     */
    @SerializedName("file")
    private FileData file;
    /**
     * 企業名
     */
    @SerializedName("companyName")
    private String companyName;
    /**
     * 企業UID
     */
    @SerializedName("companyUID")
    private String companyUID;
    /**
     * 再生回数
     */
    @SerializedName("playCount")
    private BigInteger playCount;
    /**
     * コンテンツ登録日
     */
    @SerializedName("registerDate")
    private Date registerDate;
    /**
     * コンテンツ更新日
     */
    @SerializedName("modifyDate")
    private Date modifyDate;
    /**
     * コンテンツの強制変換（開放）フラグ
     */
    @SerializedName("convertEnable")
    private Boolean convertEnable;
    /**
     * コンテンツの許可地域フラグ
     */
    @SerializedName("regionAllowed")
    private ContentAllowType isRegionAllowed;
    /**
     * 同一コンテンツフラグ
     */
    @SerializedName("equalContent")
    private Boolean equalContent;
    /**
     * サードパーティ広告
     */
    @SerializedName("thirdAppAd")
    @Nullable
    private ContentThirdAppAd thirdAppAd;
    /**
     * 広告マッピングリスト
     */
    @SerializedName("advertiseMapList")
    @Nullable
    private AdvertiseMapList advertiseMaps;

    /**
     * Gson instantiates through this no-argument constructor before filling fields from JSON.
     */
    public MicroContent() {
    }

    /**
     * Null when the JSON carries no advertiseMapList; otherwise, with the deserializer registered,
     * it holds only non-cancelled mappings, already sorted.
     */
    @Nullable
    public AdvertiseMapList getAdvertiseMaps() {
        return advertiseMaps;
    }

    /**
     * @return {@link #blackCompanyIcon 黒アイコン画像}
     */
    public String getBlackCompanyIcon() {
        return blackCompanyIcon;
    }

    /**
     * @return {@link #companyName 企業名}
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * @return コンテンツを紐づけている企業UID
     */
    public String getCompanyUID() {
        return companyUID;
    }

    /**
     * @return コンテンツ画像UID
     */
    public String getContentUID() {
        return contentUID;
    }

    /**
     * @return コンテンツの強制変換（開放）フラグ（未設定の場合はtrue）
     */
    public boolean getConvertEnable() {
        // Treats an absent value as enabled: a response without convertEnable yields true, while
        // an explicit false stays false.
        return convertEnable != null ? convertEnable : true;
    }

    /**
     * @return {@link #dal ドメイン}
     */
    public String getDal() {
        return dal;
    }

    /**
     * @return エンコード済みコンテンツ画像UID
     */
    public String getEncodedImageUID() {
        return encodedImageUID;
    }

    /**
     * @return {@link #episodeTitle 話タイトル}
     */
    public String getEpisodeTitle() {
        return episodeTitle;
    }

    /**
     * @return {@link #equalContent}
     */
    public Boolean getEqualContent() {
        return equalContent;
    }

    /**
     * @return {@link #file 動画データ}
     */
    public FileData getFile() {
        return file;
    }

    /**
     * @return {@link #isRegionAllowed}
     */
    public ContentAllowType getIsRegionAllowed() {
        return isRegionAllowed;
    }

    /**
     * @return {@link #modifyDate コンテンツ更新日}
     */
    public Date getModifyDate() {
        return modifyDate;
    }

    /**
     * @return {@link #packageTitle パッケージタイトル}
     */
    public String getPackageTitle() {
        return packageTitle;
    }

    /**
     * @return {@link #playCount 再生回数}
     */
    public BigInteger getPlayCount() {
        return playCount;
    }

    /**
     * @return {@link #prText PRタイトル}
     */
    public String getPrText() {
        return prText;
    }

    /**
     * @return {@link #registerDate コンテンツ登録日}
     */
    public Date getRegisterDate() {
        return registerDate;
    }

    /**
     * @return {@link #startDate コンテンツ公開日時}
     */
    public Date getStartDate() {
        return startDate;
    }

    @Nullable
    public ContentThirdAppAd getThirdAppAd() {
        return thirdAppAd;
    }

    /**
     * @return {@link #title コンテンツタイトル}
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return {@link #uid コンテンツUID}
     */
    public String getUid() {
        return uid;
    }

    /**
     * @return {@link #whiteCompanyIcon 白アイコン画像}
     */
    public String getWhiteCompanyIcon() {
        return whiteCompanyIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is a wire format read back positionally by MicroContent(Parcel). Adding,
     * removing or reordering a field here requires the same change there, or every later field is
     * misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(packageTitle);
        dest.writeString(episodeTitle);
        dest.writeString(prText);
        dest.writeString(whiteCompanyIcon);
        dest.writeString(blackCompanyIcon);
        dest.writeString(dal);
        dest.writeString(contentUID);
        dest.writeString(encodedImageUID);
        // Dates travel as epoch milliseconds, with 0 standing for null. Since the reader only
        // rebuilds a Date for values above 0, a date at or before the epoch also comes back null.
        dest.writeLong(startDate != null ? startDate.getTime() : 0L);
        // A null file is written as a null marker, and readParcelable returns null for it at the
        // matching position.
        dest.writeParcelable(file, 0);
        dest.writeString(companyName);
        dest.writeString(companyUID);
        // playCount goes through ParcelUtil and is read back with ParcelUtil.toBigInteger at the
        // matching position.
        ParcelUtil.writeToParcel(dest, playCount);
        dest.writeLong(registerDate != null ? registerDate.getTime() : 0L);
        dest.writeLong(modifyDate != null ? modifyDate.getTime() : 0L);
        // Tri-state encoding keeps null distinct from false: 1 is true, 0 is false, -1 is unset.
        // This lets getConvertEnable's default survive the round trip.
        dest.writeInt(convertEnable != null ? (convertEnable ? 1 : 0) : -1);
        // The enum is stored by its getValue code, with -1 for null; the reader only calls
        // ContentAllowType.fromValue for codes of 0 or more.
        dest.writeInt(isRegionAllowed != null ? isRegionAllowed.getValue() : -1);
        // Only two states are written here, so a null equalContent is read back as false, not
        // null.
        dest.writeInt(equalContent != null && equalContent ? 1 : 0);
        dest.writeParcelable(thirdAppAd, 0);
        dest.writeParcelable(advertiseMaps, 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; reached through CREATOR.
     */
    protected MicroContent(Parcel in) {
        uid = in.readString();
        title = in.readString();
        packageTitle = in.readString();
        episodeTitle = in.readString();
        prText = in.readString();
        whiteCompanyIcon = in.readString();
        blackCompanyIcon = in.readString();
        dal = in.readString();
        contentUID = in.readString();
        encodedImageUID = in.readString();

        // Example: a startDate of 1700000000000 ms is written as that value and rebuilt here,
        // while the 0 written for a null date leaves the field null.
        Long tempStartDate = in.readLong();
        if (tempStartDate > 0) {
            startDate = new Date(tempStartDate);
        }

        // Passing FileData's class loader lets readParcelable resolve the class name recorded by
        // writeParcelable.
        file = in.readParcelable(FileData.class.getClassLoader());
        companyName = in.readString();
        companyUID = in.readString();
        playCount = ParcelUtil.toBigInteger(in);

        Long tempRegisterDate = in.readLong();
        if (tempRegisterDate > 0) {
            registerDate = new Date(tempRegisterDate);
        }

        Long tempModifyDate = in.readLong();
        if (tempModifyDate > 0) {
            modifyDate = new Date(tempModifyDate);
        }

        int tempConvertEnable = in.readInt();
        // Maps -1 back to null, 0 to false and 1 to true.
        convertEnable = tempConvertEnable >= 0 ? tempConvertEnable > 0 : null;

        int tempIsRegionAllowed = in.readInt();
        if (tempIsRegionAllowed >= 0) {
            isRegionAllowed = ContentAllowType.fromValue(tempIsRegionAllowed);
        }

        equalContent = in.readInt() > 0 ? true : false;

        thirdAppAd = in.readParcelable(ContentThirdAppAd.class.getClassLoader());
        // Last read, matching the last write; a null marker yields null.
        advertiseMaps = in.readParcelable(AdvertiseMapList.class.getClassLoader());
    }


    /**
     * Video file metadata parsed with the content, plus playback state (playingOutputType,
     * outputStatData, playStatData) that callers set through the setters. Its parcel form covers
     * only the parsed fields, so those three are null after a round trip.
     */
    public static class FileData implements Parcelable {
        /**
         * 動画コンテンツUID
         */
        @SerializedName("uid")
        private String uid;
        /**
         * 幅
         */
        @SerializedName("width")
        private Double width;
        /**
         * 高さ
         */
        @SerializedName("height")
        private Double height;
        /**
         * 動画再生時間
         */
        @SerializedName("duration")
        private Double duration;
        /**
         * サムネイルURL
         */
        @SerializedName("thumbnailImageURL")
        private String thumbnailImageURL;
        /**
         * 変換後ファイルURL帳
         */
        @SerializedName("videoURL")
        private HashMap<String, String> videoURL;
        /**
         * 変換後ファイルログURL帳
         */
        @SerializedName("videoLogURL")
        @Nullable
        private HashMap<String, String> videoLogURL;
        /**
         * 動画追加情報リスト
         */
        @SerializedName("videoAdditionalList")
        @Nullable
        private List<UploadFileAdditionalData> additionalList;
        /**
         * デフォルト動画タイプ
         */
        @SerializedName("defaultVideoType")
        @Nullable
        private FileOutputType defaultVideoType;
        /**
         * 再生中の動画出力タイプ
         */
        @Nullable
        private FileOutputType playingOutputType;
        /**
         * 再生動画の出力データ
         */
        @Nullable
        private UploadFileOutput outputStatData;
        /**
         * 再生統計データ
         */
        @Nullable
        private PlayStatData playStatData;

        /**
         * Private no-argument constructor; Gson can still invoke it by reflection when parsing.
         */
        private FileData(){}

        @Nullable
        public List<UploadFileAdditionalData> getAdditionalList() {
            return additionalList;
        }


        @Nullable
        public FileOutputType getDefaultVideoType() {
            return defaultVideoType;
        }

        public Double getDuration() {
            return duration;
        }

        public Double getHeight() {
            return height;
        }

        @Nullable
        public UploadFileOutput getOutputStatData() {
            return outputStatData;
        }

        @Nullable
        public PlayStatData getPlayStatData() {
            return playStatData;
        }

        @Nullable
        public FileOutputType getPlayingOutputType() {
            return playingOutputType;
        }

        public String getThumbnailImageURL() {
            return thumbnailImageURL;
        }

        /**
         * @return {@link #uid 動画コンテンツUID}
         */
        public String getUid() {
            return uid;
        }

        @Nullable
        public HashMap<String, String> getVideoLogURL() {
            return videoLogURL;
        }

        public HashMap<String, String> getVideoURL() {
            return videoURL;
        }

        public Double getWidth() {
            return width;
        }

        /**
         * Like the other two setters, this stores state that writeToParcel does not write, so the
         * value is lost when the object is parceled.
         */
        public void setOutputStatData(@Nullable UploadFileOutput outputStatData) {
            this.outputStatData = outputStatData;
        }

        public void setPlayStatData(@Nullable PlayStatData playStatData) {
            this.playStatData = playStatData;
        }

        public void setPlayingOutputType(@Nullable FileOutputType playingOutputType) {
            this.playingOutputType = playingOutputType;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            // -1.0 marks a null size or duration. The reader turns any negative value into null,
            // so a negative value from JSON would also come back null.
            dest.writeDouble(width != null ? width : -1.0);
            dest.writeDouble(height != null ? height : -1.0);
            dest.writeDouble(duration != null ? duration : -1.0);
            dest.writeString(thumbnailImageURL);
            // videoURL must be non-null at this point. Entries are written as a count followed by
            // key/value pairs, and the reader always rebuilds a map, empty when the count is 0.
            dest.writeInt(videoURL.size());
            for (Map.Entry<String, String> entry : videoURL.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
            // Writing -1 for null keeps an absent log map distinct from an empty one, which is
            // written as 0 and read back as an empty map.
            dest.writeInt(videoLogURL != null ? videoLogURL.size() : -1);
            if (videoLogURL != null) {
                for (Map.Entry<String, String> entry : videoLogURL.entrySet()) {
                    dest.writeString(entry.getKey());
                    dest.writeString(entry.getValue());
                }
            }
            // Both null and empty lists are written as -1, so an empty list comes back null; with
            // N items, N parcelables follow.
            dest.writeInt(additionalList != null && additionalList.size() > 0 ? additionalList.size() : -1);
            if (additionalList != null) {
                for (UploadFileAdditionalData item: additionalList) {
                    dest.writeParcelable(item,0);
                }
            }
            // Stored as FileOutputType's getValue code, with -1 for null.
            dest.writeInt(defaultVideoType != null ? defaultVideoType.getValue() : -1);
        }

        /**
         * Mirrors writeToParcel field by field; any change to one side must be made to the other.
         */
        private FileData(Parcel in) {
            uid = in.readString();
            width = in.readDouble();
            if (width < 0) {
                width = null;
            }
            height = in.readDouble();
            if (height < 0) {
                height = null;
            }
            duration = in.readDouble();
            if (duration < 0) {
                duration = null;
            }
            thumbnailImageURL = in.readString();
            // Always non-null after unparceling, even if no URLs were written.
            videoURL = new HashMap<>();
            int urlCount = in.readInt();
            for (int i = 0; i < urlCount; i++) {
                videoURL.put(in.readString(), in.readString());
            }
            int logCount = in.readInt();
            if (logCount >= 0) {
                videoLogURL = new HashMap<>();
                for (int i = 0; i < logCount; i++) {
                    videoLogURL.put(in.readString(), in.readString());
                }
            }
            int additionalCount = in.readInt();
            if (additionalCount >= 0) {
                additionalList = new ArrayList<>();
                for (int i = 0 ; i < additionalCount ; i++) {
                    // Each item was written with writeParcelable, so it is read back with the
                    // element type's class loader and cast.
                    additionalList.add((UploadFileAdditionalData) in.readParcelable(UploadFileAdditionalData.class.getClassLoader()));
                }
            }
            int tempDefaultVideoType = in.readInt();
            if (tempDefaultVideoType >= 0) {
                defaultVideoType = FileOutputType.fromValue(tempDefaultVideoType);
            }
        }
        /**
         * Parcelable factory used by the framework and by readParcelable to rebuild FileData.
         */
        public static final Creator<FileData> CREATOR = new Creator<FileData>() {
            @Override
            public FileData createFromParcel(Parcel in) {
                return new FileData(in);
            }

            @Override
            public FileData[] newArray(int size) {
                return new FileData[size];
            }
        };
    }

    /**
     * Expects the advertiseMapList JSON to be an array of objects, each with a numeric status
     * member. Mappings whose status equals Status.Cancelled's code are skipped; the rest are
     * converted to AdvertiseMapping by the surrounding Gson context and then sorted once. Example:
     * an array of three mappings where the second is cancelled yields a two-element list.
     */
    static class AdvertiseMapListDeserializer implements JsonDeserializer<AdvertiseMapList> {

        @Override
        public AdvertiseMapList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            AdvertiseMapList mapList = new AdvertiseMapList();
            JsonArray jsonMappings = json.getAsJsonArray();
            for (int i = 0; i < jsonMappings.size(); i++) {
                JsonObject jsonMapping = jsonMappings.get(i).getAsJsonObject();
                // Compared by Status.Cancelled's integer code; getAsInt fails if status is not a
                // number.
                if (jsonMapping.get("status").getAsInt() != Status.Cancelled.getValue()) {
                    // Delegating to the context applies Gson's other registered adapters and
                    // naming rules to each mapping.
                    mapList.addMapping(context.<AdvertiseMapping>deserialize(jsonMapping, AdvertiseMapping.class));
                }
            }
            // Sorting once after all additions gives callers a time-ordered list without
            // re-sorting.
            mapList.sort();
            return mapList;
        }
    }

    /**
     * Iterable, parcelable wrapper around advertise mappings; adding through addMapping is limited
     * to this package.
     */
    public static class AdvertiseMapList implements Iterable<AdvertiseMapping>, Parcelable {

        /**
         * Starts empty, so a list parsed from an empty array or read from a null parcel array is
         * empty rather than null.
         */
        private List<AdvertiseMapping> mappings = new ArrayList<>();

        public AdvertiseMapList()
        {
        }

        void addMapping(AdvertiseMapping advertiseMapping) {
            mappings.add(advertiseMapping);
        }

        @Override
        public Iterator<AdvertiseMapping> iterator() {
            // Returns the backing list's iterator, so remove() on it removes the mapping from this
            // list.
            return mappings.listIterator();
        }

        /**
         * Orders by time ascending. On equal times, mappings sharing an advertiseUID are ordered
         * by uid, and all others by advertiseUID. Each UID pair is compared as numbers when both
         * parse as BigInteger, else as strings. For example, uids "9" and "10" sort 9 before 10
         * numerically, whereas string comparison would put "10" first.
         */
        public void sort() {
            Collections.sort(mappings, new Comparator<AdvertiseMapping>() {
                @Override
                public int compare(AdvertiseMapping lhs, AdvertiseMapping rhs) {
                    if (lhs.getTime() != rhs.getTime()) {
                        return (lhs.getTime() < rhs.getTime()) ? -1 : 1;
                    }

                    if (lhs.getAdvertiseUID().equals(rhs.getAdvertiseUID())) {
                        try {
                            // new BigInteger throws NumberFormatException for a non-numeric UID,
                            // which falls through to the string comparison below.
                            BigInteger uidLeft = new BigInteger(lhs.getUid());
                            BigInteger uidRight = new BigInteger(rhs.getUid());
                            return uidLeft.compareTo(uidRight);
                        } catch (Exception e) {
                            return lhs.getUid().compareTo(
                                    rhs.getUid());
                        }
                    } else {
                        try {
                            BigInteger adLeft = new BigInteger(lhs.getAdvertiseUID());
                            BigInteger adRight = new BigInteger(rhs.getAdvertiseUID());
                            return adLeft.compareTo(adRight);
                        } catch (Exception e) {
                            return lhs.getAdvertiseUID().compareTo(
                                    rhs.getAdvertiseUID());
                        }
                    }
                }
            });
        }

        /**
         * Returns the backing list itself, not a copy, so changes made through it alter this
         * object.
         */
        public List<AdvertiseMapping> toList() {
            return mappings;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Written as a parcelable array, which records each element's class name so the reader can
         * rebuild AdvertiseMapping instances.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            AdvertiseMapping[] mappingsArray = new AdvertiseMapping[mappings.size()];
            dest.writeParcelableArray(mappings.toArray(mappingsArray), 0);
        }

        public static final Parcelable.Creator<AdvertiseMapList> CREATOR = new Creator<AdvertiseMapList>() {

            @Override
            public AdvertiseMapList createFromParcel(Parcel source) {
                return new AdvertiseMapList(source);
            }

            @Override
            public AdvertiseMapList[] newArray(int size) {
                return new AdvertiseMapList[size];
            }
        };

        /**
         * A null array leaves the list empty. Elements are cast back to AdvertiseMapping in their
         * written order, which keeps the sorted order.
         */
        private AdvertiseMapList(Parcel in) {
            Parcelable[] mappingsArray = in.readParcelableArray(AdvertiseMapping.class.getClassLoader());
            if (mappingsArray != null) {
                for (int i = 0, l = mappingsArray.length; i < l; i++) {
                    mappings.add((AdvertiseMapping) mappingsArray[i]);
                }
            }
        }

    }

    /**
     * Factory the framework uses to rebuild MicroContent from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<MicroContent> CREATOR = new Parcelable.Creator<MicroContent>() {
        @Override
        public MicroContent createFromParcel(Parcel in) {
            return new MicroContent(in);
        }

        @Override
        public MicroContent[] newArray(int size) {
            return new MicroContent[size];
        }
    };

}
