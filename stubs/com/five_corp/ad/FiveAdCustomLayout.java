// Stand-in for the Five ad SDK (com.five_corp.ad), which the registry does not serve: only the members the code calls; every load answers no fill.
package com.five_corp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class FiveAdCustomLayout extends FrameLayout implements FiveAdInterface {
    private final String slotId;
    private FiveAdLoadListener loadListener;
    private FiveAdViewEventListener viewEventListener;

    public FiveAdCustomLayout(Context context, String slotId, int width) {
        super(context);
        this.slotId = slotId;
    }

    @Override
    public void setLoadListener(FiveAdLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setViewEventListener(FiveAdViewEventListener listener) {
        this.viewEventListener = listener;
    }

    @Override
    public void loadAdAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) loadListener.onFiveAdLoadError(this, FiveAdErrorCode.NO_AD);
        });
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdvertiserName() {
        return "";
    }
}
