package com.nordelin.ads;

import com.nordelin.ads.vast.VastAd;

import java.io.Serializable;

/**
 * A loaded ad: the placement settings from the response headers and the parsed VAST ad. It travels
 * to {@link FullscreenActivity} as the AD_CONFIGURATION extra, so it is serializable.
 */
public class AdConfiguration implements Serializable {

    private final PlacementInfo placementInfo;

    private final VastAd vastAd;

    public AdConfiguration(PlacementInfo placementInfo, VastAd vastAd) {
        this.placementInfo = placementInfo;
        this.vastAd = vastAd;
    }

    public PlacementInfo getPlacementInfo() {
        return placementInfo;
    }

    public VastAd getVastAd() {
        return vastAd;
    }
}
