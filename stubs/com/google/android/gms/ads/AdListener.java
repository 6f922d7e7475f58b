// Stand-in for com.google.android.gms.ads.AdListener: the served play-services-ads 19.0.1 class with the
// same members, plus the newer API's onAdFailedToLoad(LoadAdError), to which the old int callback is passed on.
package com.google.android.gms.ads;

public class AdListener {
    public AdListener() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
        onAdFailedToLoad(new LoadAdError(errorCode, "", "com.google.android.gms.ads"));
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
