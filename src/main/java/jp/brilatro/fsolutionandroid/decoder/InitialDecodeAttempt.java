package jp.brilatro.fsolutionandroid.decoder;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.List;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.internal.func.BodyFunction;

/**
 * First stage: checks the image's bounds and reads the encoded ids from it. Yields the ids and
 * whether the native side reported its debug code line.
 */
final class InitialDecodeAttempt implements BodyFunction<Pair<List<String>, Boolean>> {
    private final FSolutionDecoder decoder;
    private final Bitmap image;
    private final boolean validityBasedOnTriergonRatio;
    private final NativeDecodeRestartPoint restartPoint;

    InitialDecodeAttempt(FSolutionDecoder decoder, Bitmap image, boolean validityBasedOnTriergonRatio, NativeDecodeRestartPoint restartPoint) {
        this.decoder = decoder;
        this.image = image;
        this.validityBasedOnTriergonRatio = validityBasedOnTriergonRatio;
        this.restartPoint = restartPoint;
    }

    @Override
    public Pair<List<String>, Boolean> run() throws Exception {
        decoder.checkImageBounds(image, false);
        return decoder.parseDecodingResult(image, restartPoint);
    }
}
