/*
 * Delivers a finished decode outcome to the caller's listener; DecodeTask posts it to the main
 * handler. A left outcome becomes onDecodeFailure and a single result becomes onDecoded. Several
 * results go to the processor for a choice, which MultipleSelectCallback completes.
 */
package jp.brilatro.fsolutionandroid.decoder;

import android.content.Context;

import jp.brilatro.fsolutionandroid.exception.MultipleResultRecoverException;
import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.internal.Logger;
import jp.brilatro.fsolutionandroid.internal.func.Either;

class DecodeDelivery implements Runnable {

    final DecodeTask task;
    final Either either;

    DecodeDelivery(DecodeTask task, Either either) {
        this.task = task;
        this.either = either;
    }

    @Override
    public void run() {
        // The listener is held weakly and may be gone by the time the outcome arrives; the outcome
        // is then only logged.
        OnDecodeListener listener = task.listenerRef.get();
        if (listener != null) {
            if (either.isRight()) {
                ImageResult[] results = (ImageResult[]) either.getRight();
                // A missing or empty result array is reported with the same exception as an
                // unrecoverable multi-result case.
                if (results == null || results.length <= 0) {
                    listener.onDecodeFailure(new MultipleResultRecoverException(task.decoder.application));
                } else if (results.length == 1) {
                    listener.onDecoded(results[0]);
                } else {
                    // Offering a choice among several results needs a live Context; if the Context
                    // has been collected, failure is reported instead.
                    if (task.contextRef.get() != null) {
                        Context context = task.contextRef.get();
                        task.decoder.processor.handleMultipleResults(context, results, 0, new MultipleSelectCallback(this, results));
                    } else {
                        listener.onDecodeFailure(new MultipleResultRecoverException(task.decoder.application));
                    }
                }
            } else {
                listener.onDecodeFailure(either.getLeft());
            }
        } else {
            Logger.getInstance().debug("Decode listener might be died.");
        }
    }
    
}
