/*
 * Turns decode milestones into percentages posted as message codes to the main looper, where
 * handleMessage records the latest value and passes it to the optional listener. Fixed milestones
 * post constant values, while the in-progress methods add a per-item step to the last handled
 * percentage and clamp it to a stage ceiling.
 */
package jp.brilatro.fsolutionandroid.decoder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.Locale;

import jp.brilatro.fsolutionandroid.internal.Logger;

/**
 * Decoding ProgressのListener通知のHandler
 */
public class ProgressHandler extends Handler {

    @Nullable
    private OnProgressListener listener;
    /**
     * Last percentage handled on the main thread, used by the in-progress methods as the base for
     * their steps.
     */
    private int progress;

    public ProgressHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // Stored before the listener check, so later steps keep building on it even while no
        // listener is set.
        progress = msg.what;
        if (listener != null) {
            synchronized (this) {
                if (listener != null) {
                    Logger.getInstance().debug(String.format(
                            Locale.US, "onProgressListener.onProgress(%d)", msg.what));
                    listener.onProgress(msg.what);
                }
            }
        }
    }

    public void notifyAdditionalValidationCompleted() {
        sendEmptyMessage(95);
    }

    public void notifyAdditionalValidationInProgress(int processedImageCount, int targetImageCount) {
        // Integer division: with 10 target images the first item adds 1*5/10 = 0 and the second
        // 2*5/10 = 1, so early items may not move the value; the result never exceeds 95.
        int addition = (processedImageCount + 1) * 5 / targetImageCount;
        sendEmptyMessage(Math.min(progress + addition, 95));
    }

    public void notifyDecoded() {
        sendEmptyMessage(60);
    }

    public void notifyFinished() {
        sendEmptyMessage(100);
    }

    public void notifyFirstValidationCompleted() {
        sendEmptyMessage(75);
    }

    public void notifyFirstValidationInProgress(int index, int encodedImageDataListSize) {
        // 15 / 3 evaluates to 5, so index 2 of 3 items adds 3*5/3 = 5, capped at 75.
        int addition = (index + 1) * (15 / 3) / encodedImageDataListSize;
        sendEmptyMessage(Math.min(progress + addition, 75));
    }

    public void notifyImageDataListFetched() {
        sendEmptyMessage(70);
    }

    public void notifyInitialized() {
        sendEmptyMessage(0);
    }

    /**
     * @param processedImageCount 取得済みのオリジナル画像のインデックス
     * @param targetImageCount    取得するオリジナル画像の総数
     */
    public void notifyOriginalImageFetchingInProgress(int processedImageCount, int targetImageCount) {
        // Example: index 1 of 4 images with progress 70 gives 2*10/4 = 5 and posts 75; the sum is
        // clamped to 85.
        int addition = (processedImageCount + 1) * 10 / targetImageCount;
        sendEmptyMessage(Math.min(progress + addition, 85));
    }

    public void notifySecondValidationCompleted() {
        sendEmptyMessage(90);
    }

    public void notifySecondValidationInProgress(int processedImageCount, int targetImageCount) {
        int addition = (processedImageCount + 1) * 5 / targetImageCount;
        sendEmptyMessage(Math.min(progress + addition, 90));
    }

    public void removeOnProgressListener() {
        listener = null;
    }

    public void setOnProgressListener(@Nullable OnProgressListener onProgressListener) {
        listener = onProgressListener;
    }
}
