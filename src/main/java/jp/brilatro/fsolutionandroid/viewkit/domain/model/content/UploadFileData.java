/*
 * Describes one file record (status, size, timing and URLs) as a greenDAO-style entity that also
 * implements Parcelable. Once __setDaoSession attaches a session, getOutputs and getAdditionalList
 * query by uid on first access and cache the result, and delete, refresh and update go through
 * that session's DAO. The URL helpers streamingUri, getTrial, getTrialUri, downloadType and
 * getOutputTypes read only the cached outputs field. They see outputs only after getOutputs,
 * setEmptyOutputs or unparceling has filled it. Parceling writes and reads fields in one fixed
 * order and links each restored child back to this parent.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.VideoQuality;

import org.greenrobot.greendao.DaoException;

public class UploadFileData implements Parcelable {
    /**
     * Key used to query the outputs and additional lists, and sent as the "u" parameter of Remote2
     * stream URIs.
     */
    protected String uid;

    /* fields */
    protected Status status;
    protected String filename;
    protected FileType fileType;
    protected boolean isUploaded;
    protected boolean isConverted;
    protected String thumbnailFilename;
    protected int width;
    protected int height;
    /**
     * Nullable, so parceling writes a presence byte before the value.
     */
    protected Double fps;
    protected Double duration;
    protected String imageURL; // with no ext URL
    protected String thumbnailImageURL; // with no ext URL

    /* To many relation */
    private List<UploadFileOutput> outputs;

    /* to additional data */
    private List<UploadFileAdditionalData> additionalList;

    /** 動画の場合はビットレート設定 */
    private List<VideoQuality> videoQualities;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UploadFileDataDao myDao;

    /**
     * Relation lists, video qualities and the session stay null, so the object is detached until
     * __setDaoSession is called.
     */
    public UploadFileData(Status status, String uid, String filename, FileType fileType, boolean isUploaded, boolean isConverted, String thumbnailFilename, int width, int height, Double fps, Double duration, String imageURL, String thumbnailImageURL) {
        super();
        this.status = status;
        this.uid = uid;
        this.filename = filename;
        this.fileType = fileType;
        this.isUploaded = isUploaded;
        this.isConverted = isConverted;
        this.thumbnailFilename = thumbnailFilename;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.duration = duration;
        this.imageURL = imageURL;
        this.thumbnailImageURL = thumbnailImageURL;
    }

    /**
     * Every field keeps its Java default; relations can load only after a session is attached.
     */
    public UploadFileData() {

    }

    /** getter and setter */

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public boolean getIsConverted() {
        return this.isConverted;
    }

    public void setIsConverted(boolean isConverted) {
        this.isConverted = isConverted;
    }

    public String getThumbnailFilename() {
        return thumbnailFilename;
    }

    public void setThumbnailFilename(String thumbnailFilename) {
        this.thumbnailFilename = thumbnailFilename;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Double getFps() {
        return fps;
    }

    public void setFps(Double fps) {
        this.fps = fps;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    public void setThumbnailImageURL(String thumbnailImageURL) {
        this.thumbnailImageURL = thumbnailImageURL;
    }

    public List<VideoQuality> getVideoQualities() {
        return videoQualities;
    }

    public void setVideoQualities(List<VideoQuality> videoQualities) {
        this.videoQualities = videoQualities;
    }

    public List<UploadFileAdditionalData> getAdditionalList() {
        // Lazy load: the first call with a null field queries by uid and caches the list; later
        // calls return the cache.
        if (additionalList == null) {
            final DaoSession daoSession = this.daoSession;
            // When detached, the field is still null here, so null is returned after a debug log
            // rather than an exception.
            if (daoSession == null) {
                Logger.getInstance().debug("Entity is detached from DAO context");
                return additionalList;
            }
            UploadFileAdditionalDataDao targetDao = daoSession.getUploadFileAdditionalDataDao();
            // The query runs outside the lock so the database call does not hold the monitor.
            List<UploadFileAdditionalData> additionalListNew = targetDao._queryUploadFileData_AdditionalList(uid);
            synchronized (this) {
                // Re-checked under the lock so a list set meanwhile, by another load or
                // setEmptyAdditionalList, is kept and this query result is dropped.
                if (additionalList == null) {
                    additionalList = additionalListNew;
                }
            }
        }
        return additionalList;
    }

    /*** 付加情報リストをリセットする */
    public synchronized void resetAdditionalList() {
        // The next getAdditionalList call queries again if a session is attached.
        this.additionalList = null;
    }

    public synchronized void setEmptyAdditionalList() {
        // A non-null empty list stops the lazy query, so getAdditionalList returns it without
        // touching the database.
        this.additionalList = new ArrayList<UploadFileAdditionalData>();
    }

    public synchronized void resetOutputs() {
        // The next getOutputs call queries again; the URL helpers see no outputs until then.
        outputs = null;
    }

    public synchronized void setEmptyOutputs() {
        // Empty but non-null, so getOutputs skips the query and downloadType falls back by file
        // type.
        this.outputs = new ArrayList<UploadFileOutput>();
    }

    /** To-many Relation Getter */
    public List<UploadFileOutput> getOutputs() {
        // Same double-checked lazy load as getAdditionalList, keyed by uid.
        if (outputs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                Logger.getInstance().debug("Entity is detached from DAO context");
                return outputs;
            }
            UploadFileOutputDao targetDao = daoSession.getUploadFileOutputDao();
            List<UploadFileOutput> outputsNew = targetDao._queryUploadFileData_Outputs(uid);
            synchronized (this) {
                if (outputs == null) {
                    outputs = outputsNew;
                }
            }
        }
        return outputs;
    }

    /** Method */

    @RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public List<Integer> getOutputTypes() {
        // Reads the field directly without lazy loading, so the result is empty until outputs is
        // loaded. Outputs with a null type are skipped; for types [SD, null, HD] the result holds
        // the values of SD and HD.
        List<Integer> types = new ArrayList<>();
        List<UploadFileOutput> list = outputs;
        if (list != null) {
            for (UploadFileOutput output : list) {
                if (output.getType() == null) {
                    continue;
                }
                types.add(output.getType().getValue());
            }
        }
        return types;
    }

    @RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
    @Nullable
    public Uri streamingUri(FileOutputType outputType) {
        try {
            // The trial is looked up before the switch, whatever outputType is asked for.
            UploadFileOutput trial = getTrial();
            // A null outputType makes this switch throw, and the catch below turns that into a
            // logged null.
            switch (outputType) {
                case TrialVideo:
                    if (trial != null) {
                        // Query and fragment are stripped before the extension is appended, so a
                        // URL ending in "v1?token=a#t" becomes one ending in "v1.m3u8".
                        return Uri.parse(Uri.parse(trial.getImageURL()).buildUpon().query(null).fragment(null).build().toString() + ".m3u8");
                    } else {
                        return null;
                    }
                case TrialEPUB:
                    if (trial != null) {
                        return Uri.parse(trial.getImageURL());
                    } else {
                        return null;
                    }
                default:
                    ;
            }

            // Local copy of the field; no lazy load happens here, so unloaded outputs give null.
            List<UploadFileOutput> outputs = this.outputs;
            if (outputs == null) {
                return null;
            }
            for (UploadFileOutput output : outputs) {
                // The first matching output wins. UnzipThumbnail has no output of its own and
                // borrows the Unzip output.
                if (output.getType() == outputType || (outputType == FileOutputType.UnzipThumbnail && output.getType() == FileOutputType.Unzip)) {
                    switch (outputType) {
                        case SDAdaptive:
                        case SDBAdaptive:
                        case HLSSDAdaptive:
                        case HLSSDBAdaptive:
                        case HLSSD:
                        case HLSSDB:
                        case HLSSDLow:
                        case HLSSDBLow:
                        case VideoSDAdaptive:
                        case VideoSDBAdaptive:
                            // Adaptive types return the stripped URL with no extension added.
                            return Uri.parse(output.getImageURL()).buildUpon().query(null).fragment(null).build();
                        case SD:
                        case HD:
                        case SDB:
                        case HDB:
                        case SDLow:
                        case SDBLow:
                        case VideoSD:
                        case VideoHD:
                        case VideoSDB:
                        case VideoSDLow:
                        case VideoSDBLow:
                        case Audio128:
                        case Audio64:
                            // Fixed-rate video and audio types get ".m3u8" after the query and
                            // fragment are removed.
                            return Uri.parse(Uri.parse(output.getImageURL()).buildUpon().query(null).fragment(null).build().toString() + ".m3u8");
                        case Unzip:
                            return Uri.parse(output.getImageURL()).buildUpon().query(null).fragment(null).build();
                        case UnzipThumbnail:
                            // Uses the Unzip output's thumbnail URL rather than its image URL.
                            return Uri.parse(output.getThumbnailImageURL()).buildUpon().query(null).fragment(null).build();
                        case EPUBDRM:
                            return Uri.parse(Uri.parse(output.getImageURL()).buildUpon().query(null).fragment(null).build().toString() + ".epub");
                        case EPUBDRMV2:
                            // The suffix is appended to the stripped path, as with ".epub" above.
                            return Uri.parse(Uri.parse(output.getImageURL()).buildUpon().query(null).fragment(null).build().toString() + "_encrytped.epub");
                        case Remote1:
                            // Returned verbatim, query and fragment included.
                            return Uri.parse(output.getImageURL());
                        case Remote2480p:
                        case Remote2720p:
                        case Remote2360p:
                        case Remote2270p:
                            // Built from a fixed endpoint; the output's own URL is not used. "t"
                            // carries the requested type's numeric value, and a null uid would
                            // throw and end in the catch.
                            return Uri.parse("https://api.vendor.example/service/security/remoteUri.plt").buildUpon()
                                    .appendQueryParameter("u", uid.toString())
                                    .appendQueryParameter("t", String.valueOf(outputType.getValue()))
                                    .build();
                        default:
                            // Any other matched type returns its URL verbatim.
                            return Uri.parse(output.getImageURL());
                    }
                }
            }
            // No output has the requested type.
            return null;
        } catch (Exception e) {
            // Any exception is logged and becomes null, so callers only need to handle null.
            Logger.getInstance().error(UploadFileData.class.getSimpleName(), e);
            return null;
        }
    }

    @RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public FileOutputType downloadType() {
        // Outputs not loaded: Video gets SD on API 24 (N) or later and SDB below; any other file
        // type gets EPUBDRM.
        if (outputs == null) {
            if (fileType == FileType.Video) {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileOutputType.SD : FileOutputType.SDB;
            }
            return FileOutputType.EPUBDRM;
        }

        // SD/EPUBDRM -> SDB/EPUB の優先順にダウンロード種別を決定
        for (UploadFileOutput output : outputs) {
            // First pass ranks SD and EPUBDRM above all else, so outputs [SDB, SD] yield SD even
            // though SDB comes first.
            if (output.getType() == FileOutputType.SD || output.getType() == FileOutputType.EPUBDRM) {
                return output.getType();
            }
        }
        for (UploadFileOutput output : outputs) {
            // Reached only when no SD or EPUBDRM output exists.
            if (output.getType() == FileOutputType.SDB || output.getType() == FileOutputType.EPUB) {
                return output.getType();
            }
        }

        // An empty list or no match falls back exactly as when outputs is null.
        if (fileType == FileType.Video) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileOutputType.SD : FileOutputType.SDB;
        }
        return FileOutputType.EPUBDRM;
    }

    @Nullable
    public UploadFileOutput getTrial() {
        // Not lazily loaded; returns null until outputs is set.
        if (outputs == null) {
            return null;
        }

        for (UploadFileOutput output : outputs) {
            // Returns the first output of either trial type.
            if (output.getType() == FileOutputType.TrialVideo || output.getType() == FileOutputType.TrialEPUB) {
                return output;
            }
        }

        return null;
    }

    @Nullable
    public Uri getTrialUri() {
        if (outputs == null) {
            return null;
        }

        for (UploadFileOutput output : outputs) {
            // Skipping null types keeps the enum switch from throwing.
            if (output.getType() == null) {
                continue;
            }
            // Unlike streamingUri, the URI form follows the output's own type: a video trial gets
            // a stripped ".m3u8" URL, an EPUB trial its URL verbatim.
            switch (output.getType()) {
                case TrialVideo:
                   return Uri.parse(Uri.parse(output.getImageURL()).buildUpon().query(null).fragment(null).build().toString() + ".m3u8");
                case TrialEPUB:
                    return Uri.parse(output.getImageURL());
                default: continue;
            }
        }

        return null;
    }

    /** Access to Database */

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Used for active entity operations. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session detaches the entity: lazy getters then return their cached value and
        // delete, refresh and update throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUploadFileDataDao() : null;
    }

    /** Implements Parcelable */

    public static final Creator<UploadFileData> CREATOR = new Creator<UploadFileData>() {
        @Override
        public UploadFileData createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which must read fields in the order
            // writeToParcel writes them.
            return new UploadFileData(in);
        }

        @Override
        public UploadFileData[] newArray(int size) {
            return new UploadFileData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field by field; any change has to be made
        // in both places.
        ParcelUtil.writeToParcel(dest, status);
        dest.writeString(uid);
        dest.writeString(filename);
        ParcelUtil.writeToParcel(dest, fileType);
        // Booleans travel as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (isUploaded ? 1 : 0));
        dest.writeByte((byte) (isConverted ? 1 : 0));
        dest.writeString(thumbnailFilename);
        dest.writeInt(width);
        dest.writeInt(height);
        // A presence byte precedes the value so a null Double survives the trip: null writes 0
        // only, 24.0 writes 1 then 24.0.
        if (fps == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(fps);
        }
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(duration);
        }
        dest.writeString(imageURL);
        dest.writeString(thumbnailImageURL);
        // A null list is written as a marker that reads back as null. videoQualities and the
        // session are not written, so both are null after unparceling.
        dest.writeTypedList(outputs);
        dest.writeTypedList(additionalList);
    }

    protected UploadFileData(Parcel in) {
        // Reads in writeToParcel's order; the enum value goes through the ParcelUtil helper and
        // back to the enum.
        status = Status.fromValue(ParcelUtil.toEnumValue(in));
        uid = in.readString();
        filename = in.readString();
        fileType = FileType.fromValue(ParcelUtil.toEnumValue(in));
        isUploaded = in.readByte() != 0;
        isConverted = in.readByte() != 0;
        thumbnailFilename = in.readString();
        width = in.readInt();
        height = in.readInt();
        // Presence byte 0 means the Double was null and no value follows.
        if (in.readByte() == 0) {
            fps = null;
        } else {
            fps = in.readDouble();
        }
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readDouble();
        }
        imageURL = in.readString();
        thumbnailImageURL = in.readString();
        // Null when the written list was null, which leaves getOutputs free to lazy-load later.
        outputs = in.createTypedArrayList(UploadFileOutput.CREATOR);
        if (outputs != null) {
            for (UploadFileOutput output : outputs) {
                // Points each restored output at this parent.
                output.setUploadData(this);
            }
        }
        // The restored object has no session, so lists restored here are what the getters return.
        additionalList = in.createTypedArrayList(UploadFileAdditionalData.CREATOR);
        if (additionalList != null) {
            for (UploadFileAdditionalData additional : additionalList) {
                additional.setUploadData(this);
            }
        }
    }
}
