/*
 * Base for decode failures that carry a restart point and a retryable flag beside the message.
 * Both constructors are package-private, so only subclasses in this package can be built on it.
 */
package jp.brilatro.fsolutionandroid.exception;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;

public abstract class FSolutionDecodeException extends Exception {
    private final NativeDecodeRestartPoint restartPoint;
    private final boolean retryable;

    /**
     * Defaults to no restart point and not retryable.
     */
    FSolutionDecodeException(String message) {
        super(message);
        restartPoint = NativeDecodeRestartPoint.DECODING_RESTART_POINT_NONE;
        retryable = false;
    }

    FSolutionDecodeException(String message, NativeDecodeRestartPoint point, boolean isRetryable) {
        super(message);
        restartPoint = point;
        retryable = isRetryable;
    }

    public NativeDecodeRestartPoint getRestartPoint() {
        return restartPoint;
    }

    public boolean isRetryable() {
        return retryable;
    }
}
