// Stand-in for the Ad Generation SDK (com.socdm.d.adgeneration), which the registry does not serve: only the members the code calls; every request answers no fill.
package com.socdm.d.adgeneration.nativead;

public abstract class ADGNativeAdOnClickListener {
    public void onClickAd() {
    }
}
