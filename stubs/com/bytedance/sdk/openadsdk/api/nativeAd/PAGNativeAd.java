// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the registry does not serve: only the members the code calls; every load answers no fill.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;

public abstract class PAGNativeAd {
    public static final int ERROR_CODE_NO_FILL = 20001;

    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_CODE_NO_FILL, "no fill"));
    }

    public abstract PAGNativeAdData getNativeAdData();
}
