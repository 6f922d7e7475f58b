/*
 * Declares asynchronous file creation. Each create method returns a Future holding an Either of
 * Exception or File and takes an optional HttpClient.ProgressListener. cancel takes the same Uri
 * as the create calls. cacheFileUri and privateFileUri return a File for a Uri directly.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.internal.func.Either;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public interface FileRepository {
    /**
     * The two create overloads differ only in the data argument, which is either a File or a
     * String.
     */
    @NonNull
    Future<Either<Exception, File>> create(@NonNull final File data, @NonNull final Uri uri, @Nullable final HttpClient.ProgressListener listener);

    @NonNull
    Future<Either<Exception, File>> create(@NonNull final String data, @NonNull final Uri uri, @Nullable final HttpClient.ProgressListener listener);

    /**
     * createCache and createPrivate take no data, only the Uri and the listener.
     */
    @NonNull
    Future<Either<Exception, File>> createCache(@NonNull final Uri uri, @Nullable final HttpClient.ProgressListener listener);

    @NonNull
    Future<Either<Exception, File>> createPrivate(@NonNull final Uri uri, @Nullable final HttpClient.ProgressListener listener);

    void cancel(@NonNull final Uri uri);

    /**
     * This method and privateFileUri return a File directly rather than a Future, and they declare
     * no exception.
     */
    @NonNull
    File cacheFileUri(@NonNull final Uri uri);

    @NonNull
    File privateFileUri(@NonNull final Uri uri);
}
