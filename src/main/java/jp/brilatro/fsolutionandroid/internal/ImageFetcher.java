/*
 * Source of images, returning either the thrown exception or the result, never null per the
 * annotations.
 */
package jp.brilatro.fsolutionandroid.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

import jp.brilatro.fsolutionandroid.internal.func.Either;

public interface ImageFetcher {
    @NonNull
    Either<Exception, Bitmap> fetchImage(String encodedId, Context context);

    @NonNull
    Either<Exception, File> fetchImageFile(Uri uri);
}
