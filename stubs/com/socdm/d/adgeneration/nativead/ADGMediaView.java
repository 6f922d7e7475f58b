// Stand-in for the Ad Generation SDK (com.socdm.d.adgeneration), which the registry does not serve: only the members the code calls; every request answers no fill.
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class ADGMediaView extends FrameLayout {
    private ADGNativeAd nativeAd;

    public ADGMediaView(Context context) {
        super(context);
    }

    public void setAdgNativeAd(ADGNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void load() {
    }

    public void destroy() {
        nativeAd = null;
    }
}
