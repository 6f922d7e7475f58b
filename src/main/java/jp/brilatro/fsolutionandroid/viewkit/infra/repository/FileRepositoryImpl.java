package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.internal.func.Either;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

/**
 * Files named after a URI, in the cache or in the private files of the app. Downloads run on a
 * shared pool and report either the file or what went wrong.
 */
class FileRepositoryImpl implements FileRepository {
    private final Context context;
    private final HttpClient httpClient;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    FileRepositoryImpl(Context context, HttpClient httpClient) {
        this.context = context;
        this.httpClient = httpClient;
    }

    private static String fileName(Uri uri) {
        String path = uri.getPath() != null ? uri.getPath() : uri.toString();
        return Integer.toHexString(uri.toString().hashCode()) + "_" + new File(path).getName();
    }

    @NonNull
    @Override
    public Future<Either<Exception, File>> create(@NonNull final File data, @NonNull final Uri uri, @Nullable HttpClient.ProgressListener listener) {
        return executor.submit(new Callable<Either<Exception, File>>() {
            @Override
            public Either<Exception, File> call() {
                try {
                    File target = privateFileUri(uri);
                    Files.copy(data.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    return Either.fromRight(target);
                } catch (Exception e) {
                    return Either.fromLeft(e);
                }
            }
        });
    }

    @NonNull
    @Override
    public Future<Either<Exception, File>> create(@NonNull final String data, @NonNull final Uri uri, @Nullable HttpClient.ProgressListener listener) {
        return executor.submit(new Callable<Either<Exception, File>>() {
            @Override
            public Either<Exception, File> call() {
                File target = privateFileUri(uri);
                try (FileOutputStream out = new FileOutputStream(target)) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                    return Either.fromRight(target);
                } catch (Exception e) {
                    return Either.fromLeft(e);
                }
            }
        });
    }

    @NonNull
    @Override
    public Future<Either<Exception, File>> createCache(@NonNull final Uri uri, @Nullable final HttpClient.ProgressListener listener) {
        return download(uri, cacheFileUri(uri), listener);
    }

    @NonNull
    @Override
    public Future<Either<Exception, File>> createPrivate(@NonNull final Uri uri, @Nullable final HttpClient.ProgressListener listener) {
        return download(uri, privateFileUri(uri), listener);
    }

    private Future<Either<Exception, File>> download(final Uri uri, final File target, final HttpClient.ProgressListener listener) {
        return executor.submit(new Callable<Either<Exception, File>>() {
            @Override
            public Either<Exception, File> call() {
                if (target.exists() && target.length() > 0) {
                    return Either.fromRight(target);
                }
                try {
                    httpClient.doGetFile(uri.toString(), target, listener);
                    return Either.fromRight(target);
                } catch (Exception e) {
                    target.delete();
                    return Either.fromLeft(e);
                }
            }
        });
    }

    @Override
    public void cancel(@NonNull Uri uri) {
        httpClient.cancel(uri.toString());
    }

    @NonNull
    @Override
    public File cacheFileUri(@NonNull Uri uri) {
        return new File(context.getCacheDir(), fileName(uri));
    }

    @NonNull
    @Override
    public File privateFileUri(@NonNull Uri uri) {
        return new File(context.getFilesDir(), fileName(uri));
    }
}
