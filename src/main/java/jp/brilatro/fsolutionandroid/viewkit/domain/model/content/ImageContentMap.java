/*
 * Holds one link between an image and a content item (a key, the image and content uids, and an
 * integer order) and travels between Android components as a Parcel; DaoSession registers it with
 * ImageContentMapDao for storage.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageContentMap implements Parcelable {

    private String uniqueKey;

    private String encodedImageUID;

    private String contentUID;

    /**
     * A primitive int, so the no-argument constructor leaves it at 0 rather than null.
     */
    private int contentOrder;

    public ImageContentMap(String uniqueKey, String encodedImageUID, String contentUID, int contentOrder) {
        this.uniqueKey = uniqueKey;
        this.encodedImageUID = encodedImageUID;
        this.contentUID = contentUID;
        this.contentOrder = contentOrder;
    }

    public ImageContentMap() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: three strings, then an int. Both
     * sides must change together, or every later field is misread.
     */
    protected ImageContentMap(Parcel in) {
        uniqueKey = in.readString();
        encodedImageUID = in.readString();
        contentUID = in.readString();
        contentOrder = in.readInt();
    }

    public static final Creator<ImageContentMap> CREATOR = new Creator<ImageContentMap>() {
        @Override
        public ImageContentMap createFromParcel(Parcel in) {
            return new ImageContentMap(in);
        }

        @Override
        public ImageContentMap[] newArray(int size) {
            return new ImageContentMap[size];
        }
    };

    public int getContentOrder() {
        return contentOrder;
    }

    public String getContentUID() {
        return contentUID;
    }

    public String getEncodedImageUID() {
        return encodedImageUID;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setContentOrder(int contentOrder) {
        this.contentOrder = contentOrder;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setEncodedImageUID(String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueKey);
        dest.writeString(encodedImageUID);
        dest.writeString(contentUID);
        dest.writeInt(contentOrder);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
