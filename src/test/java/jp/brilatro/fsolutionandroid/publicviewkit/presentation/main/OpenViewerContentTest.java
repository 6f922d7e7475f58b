package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branodex.stub.StubServer;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import jp.brilatro.fsolutionandroid.viewkit.presentation.decoding.DecodingFragment;
import org.robolectric.shadows.ShadowDialog;
import static com.branodex.android.feature.AccountScreensKt.allViews;
import static com.branodex.android.feature.AccountScreensKt.idleUntil;
import static com.branodex.android.feature.AccountScreensKt.shownTexts;

import com.branodex.android.BranodexApplication;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicTOCActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.AccessListFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.BookmarkedListFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.HistoryListActivity;
import android.webkit.WebView;
import android.widget.ListView;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.VideoFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.BrilatroVideoPlayerView;
import androidx.appcompat.app.AppCompatActivity;
import jp.brilatro.fsolutionandroid.IBrilatroApplication;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;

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
 * Job 88: a viewer content opened by its link comes up in the viewer, under the application that
 * the manifest names, fetched from the stand-in server: the sample comic's reader opens with its
 * title and shows the page image the server holds, and from it the table of contents and the
 * watched list; an unknown uid gets the viewer's "no data" alert; a shared plain picture goes to
 * the decoder, which finds no encoding.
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

    @Before
    public void freshPicasso() throws Exception {
        // A new process starts without Picasso; the JVM keeps the one of the last test, with the pages it holds.
        final java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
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
        final ImageView back = activity.findViewById(R.id.brilatro___back_button);
        assertTrue("the back button shows its arrow", back.getDrawable() != null && back.getWidth() > 0 && back.getHeight() > 0);

        // The reader asked the stand-in server for the image and its start content.
        final StubServer server = StubServer.Companion.getCurrent();
        assertEquals(1, server.received("/Brilatro/image/getEncodedImageViewer.plt", null).size());
        assertTrue(server.received("/Brilatro/contents/getStartContent.plt", null).get(0).getBody().contains("comic0001"));
        assertEquals(1, server.received("/viewer/comic0001/1.png", "cdn.example").size());
    }

    @Test
    public void tocButtonOpensTheComicsTableOfContents() throws Exception {
        final ViewTemplateActivity reader = openComic();
        reader.findViewById(R.id.brilatro___btn_book_list).performClick();
        final Intent toc = shadowOf(reader).getNextStartedActivity();
        assertEquals(ComicTOCActivity.class.getName(), toc.getComponent().getClassName());
        final ComicTOCActivity activity = Robolectric.buildActivity(ComicTOCActivity.class, toc).setup().get();

        // The table of contents comes up in the viewer's action bar, named after the episode read, with its list.
        assertTrue(idleUntil(20000, () -> ((ListView) activity.findViewById(R.id.brilatro___list_view)).getAdapter() != null));
        assertNotNull(findText(activity.getWindow().getDecorView(), "Episode 1"));
    }

    @Test
    @Config(shadows = ChromiumWebViewState.class)
    public void watchedListShowsTheContentJustRead() throws Exception {
        final ViewTemplateActivity reader = openComic();
        reader.findViewById(R.id.brilatro___header_watched_list).performClick();
        final Intent history = shadowOf(reader).getNextStartedActivity();
        assertEquals(HistoryListActivity.class.getName(), history.getComponent().getClassName());
        final HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class, history).setup().get();

        // The watched list is the viewer's access page of what the user read, loaded into its web view.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(AccessListFragment.class.getName()) instanceof AccessListFragment);
        final WebView web = (WebView) allViews(activity.getWindow().getDecorView()).stream().filter(v -> v instanceof WebView).findFirst().get();
        assertTrue(idleUntil(20000, () -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://web.lite.example/lite/v10/#/access?"));
    }

    @Test
    @Config(shadows = ChromiumWebViewState.class)
    public void historyListKeepsTheChosenListWhenRecreated() throws Exception {
        final ViewTemplateActivity reader = openComic();
        reader.findViewById(R.id.brilatro___header_watched_list).performClick();
        final ActivityController<HistoryListActivity> history = Robolectric.buildActivity(HistoryListActivity.class, shadowOf(reader).getNextStartedActivity()).setup();

        // The user switches from the watched list to the bookmarked one, then the screen is recreated (a rotation).
        history.get().findViewById(R.id.brilatro___left_menu).performClick();
        history.recreate();
        assertTrue(history.get().getSupportFragmentManager().findFragmentByTag(BookmarkedListFragment.class.getName()) instanceof BookmarkedListFragment);
    }

    @Test
    public void unknownUidShowsTheViewersNoDataMessage() throws Exception {
        final ViewTemplateActivity activity = openByLink("unknown0001");

        // The stand-in holds no such image: the viewer says so in its own alert.
        final String noData = activity.getString(R.string.brilatro___error_no_image_data_close_view);
        assertTrue(idleUntil(20000, () -> {
            final Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && shownTexts(dialog.getWindow().getDecorView()).contains(noData);
        }));
    }

    @Test
    public void uidOpensTheVideoScreen() throws Exception {
        final ViewTemplateActivity activity = openByLink("video0001");

        assertTrue("the video screen shows the video's title", idleUntil(20000, () -> findText(activity.getWindow().getDecorView(), "Sample video") != null));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getName()) instanceof VideoFragment);
    }

    @Test
    public void freeStartClipPlaysInThePlayerPage() throws Exception {
        final ViewTemplateActivity activity = openByLink("video0001");

        // The free start clip is loaded into the web player's page, with its stream.
        final WebView page = playerPage(activity);
        final BrilatroVideoPlayerView player = activity.findViewById(R.id.brilatro___video_player);
        final String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("cuid=content0101") && loaded.contains("mid=https://cdn.example/viewer/video0001/1.m3u8"));
        assertNull(player.playingVideoPlayer());

        // The page reports that the clip plays, and the player plays.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pltvideo://videoplay");
        assertNotNull(player.playingVideoPlayer());
    }

    @Test
    public void fullscreenFromThePlayerPageTurnsThePortraitVideoToLandscape() throws Exception {
        final ViewTemplateActivity activity = openByLink("video0001");
        final WebView page = playerPage(activity);

        // On a phone held upright, the page's fullscreen button locks the video sideways.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pltvideo://fullscreen");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void playerTakesTheHostsCallsOffTheWindowAndWithTheViewerTurnedOff() throws Exception {
        final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A player that left the window has dropped its presenter: the host resumes it, and a second
        // content reports the first one's status on the way in.
        final BrilatroVideoPlayerView player = new BrilatroVideoPlayerView(activity);
        activity.setContentView(player);
        ((ViewGroup) player.getParent()).removeView(player);
        player.onResume();
        player.playContent(new Content());
        player.playContent(new Content());

        // With the viewer turned off, a player is built without players and still comes and goes.
        ((IBrilatroApplication) activity.getApplication()).getBrilatroComponent().setEnabled(false);
        activity.setContentView(new BrilatroVideoPlayerView(activity));
        activity.setContentView(new View(activity));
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

    /** The stand-in comic opened by its link, once its reader shows the page. */
    private static ViewTemplateActivity openComic() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.branodex.android.com.squareup.picasso");
        final ViewTemplateActivity activity = openByLink("comic0001");
        assertTrue(idleUntil(20000, () -> pageShown(activity.getWindow().getDecorView())));
        return activity;
    }

    /** Waits for the video player's web page, the one that plays a clip's stream, and gives it. */
    private static WebView playerPage(ViewTemplateActivity activity) {
        final Predicate<View> isPlayerPage = v -> v instanceof WebView
                && String.valueOf(shadowOf((WebView) v).getLastLoadedUrl()).startsWith("https://webvideo.vendor.example/video/extern#");
        assertTrue(idleUntil(20000, () -> allViews(activity.getWindow().getDecorView()).stream().anyMatch(isPlayerPage)));
        return (WebView) allViews(activity.findViewById(R.id.brilatro___video_player)).stream().filter(isPlayerPage).findFirst().get();
    }

    /** The viewer as a brilatro-viewer link to [uid] opens it: the link activity hands the intent on. */
    private static ViewTemplateActivity openByLink(String uid) {
        final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brilatro-viewer://viewer?uid=" + uid + "&app=true"));
        Robolectric.buildActivity(LinkViewTemplateActivity.class, link).setup();
        final Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ViewTemplateActivity.class, forwarded).setup().get();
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
