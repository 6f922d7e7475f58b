/*
 * Declares downloading an image from a Uri and fetching its file size. Holders carry the
 * downloaded File, a download failure, the fetched size as a double, and a fetch failure.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.concurrent.Future;

public interface DownloadImageUseCase {

    Future<?> requestDownload(@NonNull Uri uri);

    /**
     * Returns a boxed Double, matching the double field in FetchedFileSize. This interface does
     * not fix the unit of the size.
     */
    Future<Double> requestFileSize(@NonNull Uri uri);

    class DownloadedImageEvent {

        @NonNull
        public final File file;

        public  DownloadedImageEvent(@NonNull final File file) {
            this.file = file;
        }
    }

    class DownloadImageFailureEvent {

        public final Throwable reason;

        public DownloadImageFailureEvent(final Throwable reason) {
            this.reason = reason;
        }
    }

    class FetchedFileSize {

        public final double size;

        public FetchedFileSize(final double size) {
            this.size = size;
        }
    }

    class FetchError {

        public final Throwable reason;

        public FetchError(final Throwable reason) {
            this.reason = reason;
        }
    }
}
