// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the registry does not serve: only the members the code calls; every load answers no fill.
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class PAGBannerAd {
    public static final int ERROR_CODE_NO_FILL = 20001;

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_CODE_NO_FILL, "no fill"));
    }

    public abstract View getBannerView();

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract void destroy();
}
