package jp.brilatro.fsolutionandroid.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.R;
import jp.brilatro.fsolutionandroid.exception.EmptyEncodedIdException;
import jp.brilatro.fsolutionandroid.internal.ImageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Decoding an image: a plain picture carries no encoding, so the decoder reports it as not
 * encoded, offering to start again from the watermark step.
 */
@RunWith(RobolectricTestRunner.class)
public class FSolutionDecoderTest {

    @Test
    public void plainPictureIsReportedAsNotEncoded() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final FSolutionDecoder decoder = new FSolutionDecoder(app, new FSolutionProcessorImpl(app, null, new Gson()), null, false);
        final Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);

        final AtomicReference<Exception> failure = new AtomicReference<>();
        final AtomicReference<ImageResult> decoded = new AtomicReference<>();
        decoder.decodeImage(app, picture, null, false, new OnDecodeListener() {
            @Override
            public void onDecoded(ImageResult result) {
                decoded.set(result);
            }

            @Override
            public void onDecodeFailure(Exception e) {
                failure.set(e);
            }
        }, null);

        final long end = System.currentTimeMillis() + 10000;
        while (failure.get() == null && decoded.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(decoded.get());
        assertTrue(failure.get() instanceof EmptyEncodedIdException);
        assertEquals(app.getString(R.string.brilatro___solution_not_encoded_image), failure.get().getMessage());
        assertEquals(NativeDecodeRestartPoint.DECODING_RESTART_POINT_WM, ((EmptyEncodedIdException) failure.get()).getRestartPoint());
    }

    @Test
    public void pictureWithTheScreensSizeIsTakenForAScreenshot() {
        final Application app = RuntimeEnvironment.getApplication();
        final FSolutionProcessorImpl processor = new FSolutionProcessorImpl(app, null, new Gson());
        final int width = app.getResources().getDisplayMetrics().widthPixels;
        final int height = app.getResources().getDisplayMetrics().heightPixels;
        assertTrue(processor.isScreenshot(width, height));
        assertTrue(processor.isScreenshot(height, width));
        assertEquals(false, processor.isScreenshot(width + 1, height));
    }
}
