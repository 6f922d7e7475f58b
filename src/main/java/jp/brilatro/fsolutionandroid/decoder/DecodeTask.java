/*
 * Runs the chained decode attempts on the decode thread, then posts the outcome to the main thread
 * as a DecodeDelivery.
 */
package jp.brilatro.fsolutionandroid.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.internal.func.Either;

class DecodeTask implements Runnable {

    final FSolutionDecoder decoder;
    final Bitmap bitmap;
    final boolean strictMode;
    final NativeDecodeRestartPoint point;
    /**
     * Listener and context are held weakly so a queued or running decode does not keep them alive;
     * DecodeDelivery checks them for null.
     */
    final WeakReference<OnDecodeListener> listenerRef;
    final WeakReference<Context> contextRef;


    DecodeTask(FSolutionDecoder decoder, OnDecodeListener listener, Context context, Bitmap bitmap, NativeDecodeRestartPoint point, boolean strictMode) {
        this.decoder = decoder;
        this.bitmap = bitmap;
        this.point = point;
        this.strictMode = strictMode;
        this.listenerRef = new WeakReference<>(listener);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void run() {
        Either result = FSolutionDecoder.runDecodeAttempts(decoder, bitmap, point, strictMode);
        // Posting to mainHandler puts the listener callbacks on the main thread, as
        // OnDecodeListener's annotations expect.
        decoder.mainHandler.post(new DecodeDelivery(this, result));
    }
}
