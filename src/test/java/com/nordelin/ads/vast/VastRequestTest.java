package com.nordelin.ads.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nordelin.ads.ErrorCode;
import com.nordelin.ads.PlacementInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastRequestTest {

    private MockWebServer server;
    private final List<URL> requestedTags = new ArrayList<URL>();
    private PlacementInfo loadedPlacement;
    private VastAd loadedAd;
    private ErrorCode failure;

    private final VastRequest.VastRequestListener listener = new VastRequest.VastRequestListener() {
        @Override
        public void vastAdDidLoaded(PlacementInfo placementInfo, VastAd vastAd) {
            loadedPlacement = placementInfo;
            loadedAd = vastAd;
        }

        @Override
        public void failedToLoadVastAd(ErrorCode errorCode) {
            failure = errorCode;
        }

        @Override
        public URL buildVastAdTagUrl(URL url) {
            requestedTags.add(url);
            return url;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String vast(String name) throws Exception {
        InputStream in = getClass().getResourceAsStream("/nordelin/" + name);
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        String base = server.url("/").toString();
        return text.replace("__BASE__/", base);
    }

    private void awaitResult() throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (loadedAd == null && failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void loadFollowsWrapperAndDeliversInlineAdWithPlacementHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody(vast("wrapper.xml")));
        server.enqueue(new MockResponse().setBody(vast("inline.xml"))
                .addHeader("X-AdVideo-Skipoffset", "5000")
                .addHeader("X-AdVideo-Soundenabled", "1")
                .addHeader("X-Refreshtime", "60"));

        new VastRequest(listener).load(server.url("/vast/wrapper.xml").url());
        awaitResult();

        assertNull(failure);
        assertNotNull(loadedAd);
        assertEquals(2, requestedTags.size());
        assertEquals("/vast/inline.xml", requestedTags.get(1).getPath());
        assertEquals("/vast/wrapper.xml", server.takeRequest().getPath());
        RecordedRequest inline = server.takeRequest();
        assertEquals("/vast/inline.xml", inline.getPath());

        assertEquals("ad-1", loadedAd.getAdId());
        assertEquals(server.url("/media/ad.mp4").toString(), loadedAd.getMediaFiles().get(0).getUrl().toString());
        assertEquals(800, loadedAd.getMediaFiles().get(0).getBitrate());
        assertEquals(30000, loadedAd.getDuration());
        assertEquals(5000, loadedAd.getSkipOffset());
        assertEquals("Buy now", loadedAd.getLinkText());
        assertTrue(loadedAd.isAutoRedirectEnabled());
        assertEquals(server.url("/media/end.png").toString(), loadedAd.getEndCreditImageUrl());
        // wrapper and inline impressions are both kept
        assertEquals(2, loadedAd.getImpressions().size());
        assertEquals(1, loadedAd.getTrackingEvents().get("start").size());

        assertEquals(5000, loadedPlacement.getSkipOffset());
        assertTrue(loadedPlacement.isSoundEnabled());
        assertEquals(60, loadedPlacement.getRefreshTime());
    }

    @Test
    public void wrapperChainThatNeverEndsFailsInsteadOfRequestingForever() throws Exception {
        for (int i = 0; i < 6; i++) {
            server.enqueue(new MockResponse().setBody(vast("wrapper.xml")));
        }

        new VastRequest(listener).load(server.url("/vast/wrapper.xml").url());
        awaitResult();

        assertEquals(ErrorCode.SERVER_ERROR, failure);
        assertNull(loadedAd);
    }

    @Test
    public void vastWithoutAdReportsNoAd() throws Exception {
        server.enqueue(new MockResponse().setBody(vast("empty.xml")));

        new VastRequest(listener).load(server.url("/vast/empty.xml").url());
        awaitResult();

        assertEquals(ErrorCode.NO_AD, failure);
        assertNull(loadedAd);
    }

    @Test
    public void serverErrorStatusReportsServerError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        new VastRequest(listener).load(server.url("/vast/broken.xml").url());
        awaitResult();

        assertEquals(ErrorCode.SERVER_ERROR, failure);
    }

    @Test
    public void startEventSendsItsTrackersAndAdvancesState() throws Exception {
        server.enqueue(new MockResponse().setBody(vast("inline.xml")));
        server.enqueue(new MockResponse());
        new VastRequest(listener).load(server.url("/vast/inline.xml").url());
        awaitResult();
        server.takeRequest();

        assertTrue(loadedAd.compareStateNext(VastEventState.START));
        loadedAd.start();

        RecordedRequest tracking = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull(tracking);
        assertEquals("/track/start", tracking.getPath());
        assertEquals(VastEventState.START, loadedAd.getVastEventState());
        assertTrue(!loadedAd.compareStateNext(VastEventState.START));
    }

    @Test
    public void percentageSkipOffsetIsTakenOfTheDuration() {
        VastAd ad = new VastAd();
        ad.setDurationString("00:00:30");
        ad.setSkipOffsetString("25%");
        assertEquals(7500, ad.getSkipOffset());

        ad.setSkipOffsetString("soon");
        assertEquals(0, ad.getSkipOffset());
    }
}
