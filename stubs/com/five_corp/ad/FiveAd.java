// Stand-in for the Five ad SDK (com.five_corp.ad), which the registry does not serve: only the members the code calls; every load answers no fill.
package com.five_corp.ad;

import android.content.Context;

public final class FiveAd {
    private static boolean initialized;

    private FiveAd() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initialize(Context context, FiveAdConfig config) {
        initialized = true;
    }
}
