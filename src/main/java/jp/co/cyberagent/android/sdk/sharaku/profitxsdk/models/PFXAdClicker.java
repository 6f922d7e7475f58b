/*
 * Forwards plain taps and info-mark taps to the wrapped ad, passing null and false as the plain
 * tap's extra arguments.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models;

import android.content.Context;

public class PFXAdClicker {
    PFXAd mPFXAd = null;

    public PFXAdClicker(PFXAd mPFXAd) {
        this.mPFXAd = mPFXAd;
    }

    public void onTap(Context context) {
        mPFXAd.onTap(context, null, false);
    }

    public void onTapIMark(Context context) {
        mPFXAd.onTapIMark(context);
    }
}
