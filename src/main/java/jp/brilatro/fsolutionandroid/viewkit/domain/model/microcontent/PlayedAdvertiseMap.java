/*
 * Carries one micro content's played-advertise state through an Android Parcel: two UID strings, a
 * set of strings marking what has been played, a start frame and an advertise map list.
 * writeToParcel and the private Parcel constructor must read and write fields in the same order,
 * because CREATOR rebuilds instances through that constructor. A null or empty set comes back as
 * an empty HashSet, and a non-null list comes back sorted.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.microcontent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import lombok.Getter;

@Getter
public class PlayedAdvertiseMap implements Parcelable {

    private final String microUID;
    private final String contentUID;
    private final Set<String> playedMap;
    private final int startFrame;
    private final MicroContent.AdvertiseMapList advertiseMapList;

    public PlayedAdvertiseMap(String microUID, String contentUID, Set<String> playedMap, int startFrame, MicroContent.AdvertiseMapList advertiseMapList) {
        this.microUID = microUID;
        this.contentUID = contentUID;
        this.playedMap = playedMap;
        this.startFrame = startFrame;
        this.advertiseMapList = advertiseMapList;
    }

    public String getMicroUID() {
        return microUID;
    }

    public String getContentUID() {
        return contentUID;
    }

    public Set<String> getPlayedMap() {
        return playedMap;
    }

    public int getStartFrame() {
        return startFrame;
    }

    public MicroContent.AdvertiseMapList getAdvertiseMapList() {
        return advertiseMapList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.microUID);
        dest.writeString(this.contentUID);
        dest.writeInt(this.startFrame);
        // A null or empty set writes only a 0 count and no array, so the reader must skip the
        // array read; for example {"a","b"} writes 2 and then a two-element array.
        if (this.playedMap != null && this.playedMap.size() > 0) {
            dest.writeInt(this.playedMap.size());
            String[] array = new String[this.playedMap.size()];
            int idx = 0;
            for (String s : this.playedMap) {
                array[idx] = s;
                idx++;
            }
            dest.writeStringArray(array);
        } else {
            dest.writeInt(0);
        }
        // The list may be null here; the reading constructor checks for null before sorting it.
        dest.writeParcelable(advertiseMapList, 0);
    }

    private PlayedAdvertiseMap(Parcel in) {
        this.microUID = in.readString();
        this.contentUID = in.readString();
        this.startFrame = in.readInt();
        // A new HashSet is always allocated, so the restored set is never null, even when the
        // writer's set was.
        this.playedMap = new HashSet<>();
        int size = in.readInt();
        if (size > 0) {
            // Sized from the count written just before it, so the array length matches the stored
            // string array that readStringArray fills.
            String array[] = new String[size];
            in.readStringArray(array);
            this.playedMap.addAll(Arrays.asList(array));
        }
        this.advertiseMapList = in.readParcelable(MicroContent.AdvertiseMapList.class.getClassLoader());
        if (this.advertiseMapList != null) {
            // Sorting happens only on this read path; an instance built with the public
            // constructor keeps its list in the order given.
            this.advertiseMapList.sort();
        }
    }

    public static final Parcelable.Creator<PlayedAdvertiseMap> CREATOR
            = new Parcelable.Creator<PlayedAdvertiseMap>() {

        public PlayedAdvertiseMap createFromParcel(Parcel in) {
            return new PlayedAdvertiseMap(in);
        }

        public PlayedAdvertiseMap[] newArray(int size) {
            return new PlayedAdvertiseMap[size];
        }
    };
}
