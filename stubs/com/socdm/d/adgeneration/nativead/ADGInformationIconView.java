// Stand-in for the Ad Generation SDK (com.socdm.d.adgeneration), which the registry does not serve: only the members the code calls; every request answers no fill.
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class ADGInformationIconView extends FrameLayout {
    private final ADGNativeAd nativeAd;

    public ADGInformationIconView(Context context, ADGNativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
    }

    public String getOptOutUrl() {
        return nativeAd == null ? null : nativeAd.getOptOutUrl();
    }
}
