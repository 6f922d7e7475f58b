/*
 * Declares video download handling keyed by an UploadFileData and a FileOutputType: start, check,
 * delete and cancel. The progress and failure holders are keyed by the upload file's uid string,
 * so concurrent downloads can be told apart. A finished download carries an UploadFileDownloadData
 * instead of a uid.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileDownloadData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

public interface DownloadVideoUseCase {

    Future<?> requestDownload(@NonNull UploadFileData data, @NonNull FileOutputType outputType);

    /**
     * Returns a Uri for an existing download and, per its annotation, may return null.
     */
    @Nullable Uri isDownloaded(@NonNull UploadFileData data, @NonNull FileOutputType outputType);

    void deleteDownload(@NonNull UploadFileData data, @NonNull FileOutputType outputType);

    void cancelDownload(@NonNull final UploadFileData data, @NonNull final FileOutputType outputType);

    /**
     * progress is a plain int with no range enforced here.
     */
    class DownloadVideoProgressEvent {

        public final String uploadFileUID;
        public final int progress;

        public DownloadVideoProgressEvent(@NonNull final String uploadFileUID, final int progress) {
            this.uploadFileUID = uploadFileUID;
            this.progress = progress;
        }
    }

    class DownloadVideoFailureEvent {

        public final String uploadFileUID;
        public final Throwable reason;

        public DownloadVideoFailureEvent(@NonNull final String uploadFileUID, final Throwable reason) {
            this.uploadFileUID = uploadFileUID;
            this.reason = reason;
        }
    }

    class DownloadedVideoEvent {
        @NonNull public final UploadFileDownloadData data;

        public DownloadedVideoEvent(@NonNull final UploadFileDownloadData data) {
            this.data = data;
        }
    }
}
