/*
 * Video data of an ad, read from JSON by Gson and passed between Android components as a
 * Parcelable. It holds a map from quality level to a string per level, plus url, endcard,
 * impression time and a tracking tag. `writeToParcel` and the Parcel constructor use one fixed
 * layout: a map size, then ordinal and value pairs, then the four remaining fields.
 */
package com.branodex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class VideoInfo implements Parcelable{
    private static final long serialVersionUID = -6086811428177814645L;

    public enum VideoQuality {
        @SerializedName("default")
        DEFAULT,
        @SerializedName("low")
        LOW,
        @SerializedName("high")
        HIGH,
        @SerializedName("mp4")
        MP4,
    }

    /**
     * Keys may include null: a null key is written as ordinal -1 and restored as a null key, which
     * HashMap accepts.
     */
    private Map<VideoQuality, String> video;

    private String url;

    private String endcard;

    /**
     * Read from "impression_time"; a primitive, so a missing value gives 0.
     */
    @SerializedName("impression_time")
    private long impressionTime;

    @SerializedName("third_party_tracking_tag")
    private String thirdPartyTrackingTag;

    public VideoInfo() {
    }

    public String getEndcard() {
        return endcard;
    }

    public long getImpressionTime() {
        return impressionTime;
    }

    public String getThirdPartyTrackingTag() {
        return thirdPartyTrackingTag;
    }

    public String getUrl() {
        return url;
    }

    public Map<VideoQuality, String> getVideo() {
        return video;
    }

    public void setEndcard(String endcard) {
        this.endcard = endcard;
    }

    public void setImpressionTime(long impressionTime) {
        this.impressionTime = impressionTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(Map<VideoQuality, String> video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "video=" + video +
                ", url='" + url + '\'' +
                ", endcard='" + endcard + '\'' +
                ", impressionTime=" + impressionTime +
                '}';
    }

    /**
     * Lets the Android Parcel machinery rebuild a VideoInfo through the protected Parcel
     * constructor.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The size goes first so the reader knows how many key/value pairs follow. For example, a
        // map of LOW to "a" writes 1, then LOW's ordinal 1, then "a".
        dest.writeInt(video.size());
        for(Map.Entry entry: video.entrySet()) {
            // -1 cannot be any constant's ordinal, so it marks a null key without colliding with a
            // real one.
            dest.writeInt((entry.getKey() == null)? -1: ((VideoQuality) entry.getKey()).ordinal());
            dest.writeString((String) entry.getValue());
        }
        dest.writeString(url);
        dest.writeString(endcard);
        dest.writeLong(impressionTime);
        dest.writeString(thirdPartyTrackingTag);
    }

    protected VideoInfo(Parcel in) {
        int size = in.readInt();
        // Sized from the count read above, the number of entries that `writeToParcel` wrote.
        video = new HashMap<VideoQuality, String>(size);
        for (int i = 0; i < size; i++) {
            int ordinal = in.readInt();
            // Maps the stored ordinal back through `values()`; -1 restores a null key, matching
            // the writer.
            VideoQuality key = (ordinal == -1)? null: VideoQuality.values()[ordinal];
            String value = in.readString();
            video.put(key, value);
        }
        url = in.readString();
        endcard = in.readString();
        impressionTime = in.readLong();
        thirdPartyTrackingTag = in.readString();
    }
}
