package com.nordelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordelin.ads.vast.VastAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

    private final List<String> events = new ArrayList<String>();

    private AdViewListener listener(final AdConfiguration configuration) {
        return new AdViewListener() {
            public AdConfiguration getAdConfiguration() { return configuration; }
            public int getBackgroundColor() { return 0; }
            public int getBaseControlSize() { return 30; }
            public boolean isReady() { return true; }
            public void load() { }
            public void onAdViewInvisible() { events.add("invisible"); }
            public void onAdViewVisible() { events.add("visible"); }
            public void onClick() { events.add("click"); }
            public void onClickThrough() { events.add("clickThrough"); }
            public void onClose() { events.add("close"); }
            public void onCompletion() { events.add("completion"); }
            public void onFailedToPlayAd(ErrorCode errorCode) { events.add("failed:" + errorCode.name()); }
            public void onMute() { events.add("mute"); }
            public void onPlaying() { events.add("playing"); }
            public void onReplay() { events.add("replay"); }
            public void onUnmute() { events.add("unmute"); }
            public void onThroughSkipOffset() { events.add("skipOffset"); }
        };
    }

    @Test
    public void readyListenerStartsTheAdAndCloseDetachesTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VastAd vastAd = new VastAd();
        vastAd.setLinkText("Buy now");
        vastAd.setBestMediaFileNetworkUrl("http://127.0.0.1:9/ad.mp4");
        AdConfiguration configuration = new AdConfiguration(new PlacementInfo(), vastAd);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        AdView adView = new AdView(listener(configuration), activity);
        root.addView(adView);

        TextView linkText = null;
        for (int i = 0; i < adView.getChildCount(); i++) {
            if (adView.getChildAt(i) instanceof TextView) {
                linkText = (TextView) adView.getChildAt(i);
            }
        }
        assertEquals("Buy now", linkText.getText().toString());
        assertEquals(View.INVISIBLE, linkText.getVisibility());

        linkText.performClick();
        assertTrue(events.contains("clickThrough"));

        adView.close();
        assertNull(adView.getParent());
        assertEquals("close", events.get(events.size() - 1));
    }
}
