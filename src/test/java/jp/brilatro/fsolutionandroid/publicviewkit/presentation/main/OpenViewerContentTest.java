package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branodex.stub.StubServer;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import jp.brilatro.fsolutionandroid.viewkit.presentation.decoding.DecodingFragment;
import org.robolectric.shadows.ShadowDialog;
import static com.branodex.android.feature.AccountScreensKt.idleUntil;
import static com.branodex.android.feature.AccountScreensKt.shownTexts;

import com.branodex.android.BranodexApplication;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.VideoFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Job 88: a viewer content opened by its link comes up in the viewer, fetched from the stand-in
 * server: the sample comic's reader opens with its title and shows the page image the server holds;
 * a shared plain picture goes to the decoder, which finds no encoding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BranodexApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OpenViewerContentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.Companion.start(new File("."));
    }

    @Before
    public void forgetEarlierRequests() {
        // The server outlives each test; what it received counts for one test only.
        StubServer.Companion.getCurrent().getRequests().clear();
    }

    @Test
    public void linkOpensTheComicReader() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brilatro-viewer://viewer?uid=comic0001&app=true"));
        Robolectric.buildActivity(LinkViewTemplateActivity.class, link).setup();

        // The link activity hands the intent on to the viewer and closes.
        final Intent forwarded = shadowOf(app).getNextStartedActivity();
        assertNotNull(forwarded);
        assertEquals(ViewTemplateActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("comic0001", forwarded.getData().getQueryParameter("uid"));

        // The page images load through the manifest's Picasso provider, which Android starts with the process.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.branodex.android.com.squareup.picasso");
        final ActivityController<ViewTemplateActivity> viewer = Robolectric.buildActivity(ViewTemplateActivity.class, forwarded).setup();
        final ViewTemplateActivity activity = viewer.get();

        // The image is a comic: its reader comes up, named after it, and shows the page image that
        // the stand-in server holds.
        assertTrue(idleUntil(20000, () -> pageShown(activity.getWindow().getDecorView())));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ComicFragment.class.getName()) instanceof ComicFragment);
        assertNotNull(findText(activity.getWindow().getDecorView(), "Sample comic"));

        // The reader asked the stand-in server for the image and its start content.
        final StubServer server = StubServer.Companion.getCurrent();
        assertEquals(1, server.received("/Brilatro/image/getEncodedImageViewer.plt", null).size());
        assertTrue(server.received("/Brilatro/contents/getStartContent.plt", null).get(0).getBody().contains("comic0001"));
        assertEquals(1, server.received("/viewer/comic0001/1.png", "cdn.example").size());
    }

    @Test
    public void uidOpensTheVideoScreen() throws Exception {
        final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brilatro-viewer://viewer?uid=video0001&app=true"));
        Robolectric.buildActivity(LinkViewTemplateActivity.class, link).setup();
        final Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final ViewTemplateActivity activity = Robolectric.buildActivity(ViewTemplateActivity.class, forwarded).setup().get();

        assertTrue("the video screen shows the video's title", idleUntil(20000, () -> findText(activity.getWindow().getDecorView(), "Sample video") != null));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getName()) instanceof VideoFragment);
    }

    @Test
    public void unpaidStartClipShowsThePurchasePrompt() throws Exception {
        final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brilatro-viewer://viewer?uid=video0001&app=true&entry=content0102"));
        // The prompt loads the clip's thumbnail through the manifest's Picasso provider, which Android starts with the process.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.branodex.android.com.squareup.picasso");
        final ViewTemplateActivity activity = Robolectric.buildActivity(ViewTemplateActivity.class, link).setup().get();

        // The stand-in answers every payment as unpaid, so the paid start clip asks to be bought instead of playing.
        final String needPurchase = activity.getString(R.string.brilatro___title_public_video_warning_need_purchase);
        assertTrue(idleUntil(20000, () -> findText(activity.getWindow().getDecorView(), needPurchase) != null));
        assertTrue(StubServer.Companion.getCurrent().received("/Brilatro/contents/getStartContent.plt", null).get(0).getBody().contains("content0102"));
    }

    @Test
    public void sharedPlainPictureIsDecodedAsNotEncoded() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        final File picture = new File(app.getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        Robolectric.buildActivity(ImageViewTemplateActivity.class, share).setup();
        final ViewTemplateActivity activity = Robolectric.buildActivity(ViewTemplateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DecodingFragment.class.getName()) instanceof DecodingFragment);
        final String notEncoded = activity.getString(R.string.brilatro___solution_not_encoded_image);
        assertTrue(idleUntil(20000, () -> {
            final Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && shownTexts(dialog.getWindow().getDecorView()).contains(notEncoded);
        }));
    }

    /** An image view showing the stand-in page (72 x 128). */
    private static boolean pageShown(View view) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            if (bitmap != null && bitmap.getWidth() == 72 && bitmap.getHeight() == 128) return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pageShown(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static View findText(View view, CharSequence text) {
        if (view instanceof TextView && view.isShown() && text.toString().contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
