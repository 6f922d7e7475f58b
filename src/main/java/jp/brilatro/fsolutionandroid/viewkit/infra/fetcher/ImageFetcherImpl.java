/*
 * Fetches images and wraps every outcome in Either, so callers get an exception on the left
 * instead of a throw. fetchImage downloads the item named by encodedImageUID through HttpClient
 * into a throwaway file under the app cache, decodes it to a Bitmap and deletes the file whether
 * or not decoding worked. fetchImageFile hands a Uri to FileRepository.createPrivate.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.fetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;

import jp.brilatro.fsolutionandroid.internal.ImageFetcher;
import jp.brilatro.fsolutionandroid.internal.func.Either;
import jp.brilatro.fsolutionandroid.viewkit.common.AndroidFileUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.exception.permission.CreateDirectoryNotAcceptedException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public class ImageFetcherImpl implements ImageFetcher {
    private final HttpClient httpClient;
    private final FileRepository fileRepository;

    public ImageFetcherImpl(HttpClient httpClient, FileRepository fileRepository) {
        this.httpClient = httpClient;
        this.fileRepository = fileRepository;
    }

    @NonNull
    @Override
    public Either<Exception, Bitmap> fetchImage(String encodedImageUID, Context context) {
        FileInputStream fis = null;
        File outputFile = null;
        try {
            // mkdirs is tried only when the key folder is missing, so an existing folder never
            // triggers the exception.
            final File keyCacheDir = new File(context.getCacheDir() + File.separator + "key");
            if (!keyCacheDir.exists() && !keyCacheDir.mkdirs()) {
                throw new CreateDirectoryNotAcceptedException(context);
            }
            outputFile = new File(keyCacheDir, AndroidFileUtil.randomFilename("tmp"));
            httpClient.doGetFile(encodedImageUID, outputFile);
            fis = new FileInputStream(outputFile);
            // BitmapFactory returns null for data it cannot decode, so a Right may carry a null
            // Bitmap.
            return Either.fromRight(BitmapFactory.decodeStream(fis));
        } catch (Exception e){
            return Either.fromLeft(e);
        } finally {
            // This runs on success and failure alike: the stream is closed before the file is
            // deleted, and outputFile is still null if the failure came before it was named.
            AndroidFileUtil.close(fis);
            if (outputFile != null) {
                outputFile.delete();
            }
        }
    }

    @NonNull
    @Override
    public Either<Exception, File> fetchImageFile(Uri uri) {
        try {
            return fileRepository.createPrivate(uri, null).get();
        } catch (Exception e) {
            return Either.fromLeft(e);
        }
    }
}
