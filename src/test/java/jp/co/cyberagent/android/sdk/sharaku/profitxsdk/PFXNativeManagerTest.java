package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views.PFXNativeAdView;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXAdCallRequestExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The ad call runs in a WebView whose page answers by navigating to a pfx-ad-res: URL. Robolectric
 * runs no page script, so the test answers in the page's place once the tag page is requested.
 */
@RunWith(RobolectricTestRunner.class)
public class PFXNativeManagerTest {

    private LinkedList<PFXAd> ads;
    private String error;

    private final PFXNativeManager.PFXFetchAdsListener listener = new PFXNativeManager.PFXFetchAdsListener() {
        @Override
        public void onResponse(LinkedList<PFXAd> infos) {
            ads = infos;
        }

        @Override
        public void onErrorResponse(String reason) {
            error = reason;
        }
    };

    private static String resource(String name) throws Exception {
        InputStream in = PFXNativeManagerTest.class.getResourceAsStream("/profitx/" + name);
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private WebView awaitAdCallPage(Context context, String tagId) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = PFXAdCallRequestExecutor.getInstance(context).mWebView;
            ShadowWebView shadow = shadowOf(webView);
            String url = shadow.getLastLoadedUrl();
            if (url != null && url.contains("/tags/" + tagId + "/")) {
                return webView;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("ad call page for " + tagId + " was not requested");
    }

    private void answer(WebView webView, String json) throws Exception {
        String url = "pfx-ad-res:" + URLEncoder.encode(json, "UTF-8");
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    private void awaitResult() throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (ads == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void fetchAdsRequestsTheTagPageAndDeliversTheNativeAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        PFXNativeManager.getInstance().fetchAds(context, "1001", listener);
        WebView page = awaitAdCallPage(context, "1001");
        assertEquals("https://cdn.adservice.example/tags/1001/pfx.html", shadowOf(page).getLastLoadedUrl());
        answer(page, resource("ads.json"));
        awaitResult();

        assertNull(error);
        assertNotNull(ads);
        // the filler entry is skipped; plcmtcnt 2 lets both ads out at once
        assertEquals(2, ads.size());
        PFXAd first = ads.get(0);
        assertEquals("Short title one", first.getTitleShort());
        assertEquals("A longer title for the first ad", first.getTitleLong());
        assertEquals("Sponsor One", first.getServiceName());
        assertEquals("https://img.adservice.example/icon1.png", first.getIconImageUrl());
        assertEquals("https://img.adservice.example/main1.png", first.getMainImageUrl());
        assertEquals("https://img.adservice.example/imark.png", first.getIMarkImageUrl());
        assertEquals(Integer.valueOf(3), first.getInterval());
        assertEquals("Short title two", ads.get(1).getTitleShort());
    }

    @Test
    public void anEmptyAnswerIsReportedAsNoAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        PFXNativeManager.getInstance().fetchAds(context, "1002", listener);
        answer(awaitAdCallPage(context, "1002"), "[]");
        awaitResult();

        assertNull(ads);
        assertEquals("Sent AdCall Request... No Ads[PFXE1004]", error);
    }

    @Test
    public void expiredAdsAreNotHandedOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String json = resource("ads.json").replace("\"expiresInSec\": 600", "\"expiresInSec\": -1");
        PFXAdPool pool = new PFXAdPool(context, "1003");
        for (PFXAd ad : jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXAdResponse
                .toPFXAds(new org.json.JSONArray(json), "1003")) {
            pool.enqueue(ad);
        }
        // expiresInSec missing or not positive means no expiry
        assertEquals(2, pool.count());

        String expiring = resource("ads.json").replace("\"expiresInSec\": 600", "\"expiresInSec\": 1");
        PFXAdPool shortPool = new PFXAdPool(context, "1004");
        for (PFXAd ad : jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXAdResponse
                .toPFXAds(new org.json.JSONArray(expiring), "1004")) {
            shortPool.enqueue(ad);
        }
        Thread.sleep(1100);
        assertEquals(0, shortPool.count());
        assertNull(shortPool.dequeue());
    }

    @Test
    public void aNativeAdViewWithoutAListenerShowsItsAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PFXNativeAdView adView = new PFXNativeAdView(activity, "1005");
        TextView title = new TextView(activity);
        title.setTag("PFXNativeTagTextViewTitleShort");
        adView.addView(title);

        adView.load();
        answer(awaitAdCallPage(RuntimeEnvironment.getApplication(), "1005"), resource("ads.json"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Short title one", title.getText().toString());
    }

    @Test
    public void aNewSpotPlacesAdsAtThePositionsAndIntervalStoredEarlier() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // an earlier run stored position 1 and interval 2; spot 1007 has loaded nothing yet
        PFXAdSpot.sharedSpot(context, "1006").setAdPositions(new ArrayList<>(Arrays.asList(1)));
        PFXAdSpot.sharedSpot(context, "1006").setInterval(2);
        PFXAdSpot spot = PFXAdSpot.sharedSpot(context, "1007");
        for (PFXAd ad : jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXAdResponse
                .toPFXAds(new org.json.JSONArray(resource("ads.json")), "1007")) {
            spot.mPool.enqueue(ad);
        }
        PFXNativeManager.registerViewResource(context, "1007", android.R.layout.simple_list_item_1, LayoutInflater.from(context));

        ArrayList<Object> list = PFXNativeManager.newDataSource(context, new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")), "1007");

        assertEquals(7, list.size());
        assertTrue(list.get(1) instanceof PFXNativeListItem);
        assertTrue(list.get(3) instanceof PFXNativeListItem);
        assertEquals("b", list.get(2));
    }
}
