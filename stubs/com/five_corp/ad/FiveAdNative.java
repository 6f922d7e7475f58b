// Stand-in for the Five ad SDK (com.five_corp.ad), which the registry does not serve: only the members the code calls; every load answers no fill.
package com.five_corp.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import java.util.List;

public class FiveAdNative implements FiveAdInterface {
    public interface LoadImageCallback {
        void onImageLoad(Bitmap bitmap);
    }

    private final Context context;
    private final String slotId;
    private FiveAdLoadListener loadListener;
    private FiveAdViewEventListener viewEventListener;
    private View adMainView;

    public FiveAdNative(Context context, String slotId) {
        this.context = context;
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

    public View getAdMainView() {
        if (adMainView == null) adMainView = new FrameLayout(context);
        return adMainView;
    }

    public String getAdTitle() {
        return "";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public void loadInformationIconImageAsync(LoadImageCallback callback) {
        callback.onImageLoad(null);
    }

    public void registerViews(View adView, View informationIconView, List<View> clickableViews) {
    }
}
