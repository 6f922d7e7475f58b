/*
 * Declares EPUB download handling keyed by an UploadFileData and a FileOutputType. It covers
 * starting a download at a given width and height, checking for an existing download, deleting
 * one, and decrypting a stream with a key. The success and failure holders carry either the
 * EPUBData or the Throwable.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Future;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.EPUBData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

public interface DownloadEPUBUseCase {

    /**
     * width and height are plain ints with no range check here.
     */
    Future<EPUBData> requestDownload(@NonNull final UploadFileData data, @NonNull final FileOutputType outputType, int width, int height);

    /**
     * Uses the same pair of data and outputType as requestDownload and deleteDownload, and per its
     * annotation may return null.
     */
    @Nullable EPUBData isDownloaded(@NonNull UploadFileData data, @NonNull FileOutputType outputType);

    void deleteDownload(@NonNull UploadFileData data, @NonNull FileOutputType outputType);

    /**
     * Neither parameter carries a nullness annotation. All six security exceptions in the throws
     * clause extend GeneralSecurityException, so a caller can catch that together with
     * IOException.
     */
    byte[] decrypt(byte[] key, InputStream inputStream) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException;

    class DownloadedEPUBEvent {

        @NonNull public final EPUBData data;

        public DownloadedEPUBEvent(@NonNull final EPUBData data) {
            this.data = data;
        }
    }

    class DownloadEPUBFailureEvent {
        public final Throwable reason;

        public DownloadEPUBFailureEvent(Throwable reason) {
            this.reason = reason;
        }
    }
}
