/*
 * Decode failure whose caller supplies the message, the restart point and whether a retry is
 * allowed.
 */
package jp.brilatro.fsolutionandroid.exception;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;

public class EmptyEncodedIdException extends FSolutionDecodeException {
    public EmptyEncodedIdException(String message, NativeDecodeRestartPoint restartPoint, boolean isRetryable) {
        super(message, restartPoint, isRetryable);
    }
}
