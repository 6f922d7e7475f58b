// Stand-in for the Ad Generation SDK (com.socdm.d.adgeneration), which the registry does not serve: only the members the code calls; every request answers no fill.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class ADG extends FrameLayout {
    public enum AdFrameSize {
        SP,
        LARGE,
        RECT,
        TABLET,
        FREE
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ADGListener listener;
    private String locationId;
    private AdFrameSize adFrameSize = AdFrameSize.SP;
    private boolean usePartsResponse;
    private boolean started;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
        this.adFrameSize = adFrameSize;
    }

    public void setAdListener(ADGListener listener) {
        this.listener = listener;
    }

    public void setUsePartsResponse(boolean usePartsResponse) {
        this.usePartsResponse = usePartsResponse;
    }

    public void setExtraParams(java.util.Map<String, String> extraParams) {
    }

    public void enableRetryingOnFailedMediation() {
    }

    public void setReloadWithVisibilityChanged(boolean reload) {
    }

    public void setFillerRetry(boolean retry) {
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
        });
    }

    public void stop() {
        started = false;
    }

    public void destroyAdView() {
        started = false;
        listener = null;
        removeAllViews();
    }
}
