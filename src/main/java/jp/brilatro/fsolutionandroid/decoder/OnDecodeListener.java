/*
 * Caller callback that receives one decoded result or the exception ending a decode, on the main
 * thread.
 */
package jp.brilatro.fsolutionandroid.decoder;

import androidx.annotation.MainThread;

import jp.brilatro.fsolutionandroid.internal.ImageResult;

public interface OnDecodeListener {
    @MainThread
    void onDecoded(final ImageResult result);

    @MainThread
    void onDecodeFailure(Exception e);
}
