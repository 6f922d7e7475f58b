package com.nordelin.ads;

import java.io.Serializable;
import java.net.URL;

/**
 * Placement settings sent by the ad server in the X-* response headers of a VAST request.
 */
public class PlacementInfo implements Serializable {

    /** -1: no skip offset given, so the close button is not shown when playback passes it. */
    private int skipOffset = -1;

    private boolean soundEnabled;

    private URL errorUrl;

    /** Seconds until the next ad request; 0 means no refresh. */
    private int refreshTime;

    public int getSkipOffset() {
        return skipOffset;
    }

    public void setSkipOffset(int skipOffset) {
        this.skipOffset = skipOffset;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public URL getErrorUrl() {
        return errorUrl;
    }

    public void setErrorUrl(URL errorUrl) {
        this.errorUrl = errorUrl;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }
}
