package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.decoder.FSolutionDecoder;
import jp.brilatro.fsolutionandroid.decoder.OnDecodeListener;
import jp.brilatro.fsolutionandroid.decoder.OnProgressListener;
import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DecodeImageUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads the image UID hidden in a picture through the FSolutionDecoder. The result, a failure
 * and the progress are posted on the viewer's bus.
 */
public class DecodeImageUseCaseImpl implements DecodeImageUseCase {
    private final Context context;
    private final FSolutionDecoder decoder;
    private final EventBus eventBus;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    DecodeImageUseCaseImpl(Context context, FSolutionDecoder decoder, EventBus eventBus) {
        this.context = context;
        this.decoder = decoder;
        this.eventBus = eventBus;
    }

    private final OnDecodeListener listener = new OnDecodeListener() {
        @Override
        public void onDecoded(ImageResult result) {
            eventBus.postSticky(new GotImageResult(result));
        }

        @Override
        public void onDecodeFailure(Exception e) {
            Logger.getInstance().error(DecodeImageUseCaseImpl.class.getSimpleName(), e);
            eventBus.postSticky(new GetImageError(e));
        }
    };

    private final OnProgressListener progressListener = new OnProgressListener() {
        @Override
        public void onProgress(int progress) {
            eventBus.post(new UpdateDecodingProgress(progress));
        }
    };

    @Override
    public Future<?> requestGet(@NonNull final Context context, @NonNull final Bitmap bitmap, final boolean isNeedTrimming, @Nullable final NativeDecodeRestartPoint point) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                decoder.decodeImage(context, bitmap, point, isNeedTrimming, listener, progressListener);
            }
        });
    }

    @Override
    public Future<?> requestGet(@NonNull final Context context, @NonNull final Uri uri, final boolean isNeedTrimming, @Nullable final NativeDecodeRestartPoint point) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                decoder.decodeImage(context, uri, point, isNeedTrimming, listener, progressListener);
            }
        });
    }

    @Override
    public Future<?> isEncodedImage(@NonNull final Bitmap bitmap, @NonNull final Rect rect, @NonNull DisplayMetrics displayMetrics) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                boolean encoded;
                try {
                    encoded = FSolutionDecoder.isEncodedImage(bitmap);
                } catch (Throwable t) {
                    Logger.getInstance().error(DecodeImageUseCaseImpl.class.getSimpleName(), t);
                    encoded = false;
                }
                eventBus.postSticky(new GotImageIsMDI(encoded, encoded ? bitmap : null));
            }
        });
    }
}
