// Stand-in for ExoPlayer 2's ExoPlayerFactory, which ExoPlayer 2.14.2 no longer has: builds the
// player through SimpleExoPlayer.Builder with the same parts.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /** The DRM session manager is not used; 2.14.2 takes DRM from the media items. */
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector,
                                                    LoadControl loadControl, DrmSessionManager drmSessionManager,
                                                    BandwidthMeter bandwidthMeter) {
        return new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .build();
    }
}
