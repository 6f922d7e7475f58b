/*
 * Base view for ad banners: it keeps the attributes parsed from XML, a listener, a default sponsor
 * message and a paused flag. It also offers a one-shot refresh timer that subclasses drive through
 * setAdRotation. pause stops the timer; resume clears the flag and calls setAdRotation, which does
 * nothing here and is overridden by PFXNativeAdView.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAdClicker;

public class PFXAdView extends PFXView {

    public interface PFXAdViewListener {
        void onLoad(PFXAd info);
        void onFailedToLoad(String message);
    }

    public interface PFXAdViewClickListener {
        void onClick(PFXAdClicker clicker);
    }

    public interface PFXAdViewOptoutClickListener {
        void onClick(PFXAdClicker clicker);
    }

    PFXAdViewListener mListener;

    /**
     * null when the view is built without an AttributeSet, because the constructor replaces the
     * empty map with createMapFromAttributeSet's result.
     */
    HashMapEX mAttrs;

    /**
     *  広告の自動切り替え間隔(ミリ秒)
     */
    @Deprecated int mRefreshInterval;

    /**
     * When true, PFXNativeAdView.loadOnUiThread returns early without requesting an ad.
     */
    boolean mIsPaused;

    /**
     *  defaultスポンサーメッセージ
     */
    String mDefaultSponsoredByMessage;

    /**
     *  広告切り替えタイマー
     */
    @Deprecated Timer mRefreshTimer;
    Context mContext;

    public PFXAdView(Context context) {
        this(context, null);
    }

    public PFXAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttrs = new HashMapEX();
        mIsPaused = false;

        mContext = context;
        mAttrs = createMapFromAttributeSet(attrs);

        // Starts at 30000 ms (30 s); PFXNativeAdView replaces it with the ad's own interval on
        // every successful load.
        mRefreshInterval = 30000;
        Logger.debug("PFXAdView(Context context, AttributeSet attrs)");
    }

    @Deprecated
    public void pause() {
        mIsPaused = true;
        stopRefreshTimer();
    }

    @Deprecated
    public void resume(){
        mIsPaused = false;
        setAdRotation();
    }

    @Deprecated
    void setAdRotation() {
    }

    @Deprecated
    void startRefreshTimer(TimerTask timerTask, int refreshInterval) {
        // An interval of 0 turns rotation off, so no timer is created.
        if (refreshInterval  == 0) {
            return;
        }

        // Schedules only when no timer exists, and only once (no period), on a daemon thread; a
        // second call while a timer is pending is ignored.
        if (mRefreshTimer == null) {
            mRefreshTimer = new Timer(true);
            mRefreshTimer.schedule(timerTask, refreshInterval);
        }
    }

    @Deprecated
    void stopRefreshTimer() {
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            // Clearing the field is what lets the next startRefreshTimer call create and schedule
            // a new timer.
            mRefreshTimer = null;
        }
    }

    public void setListener(PFXAdViewListener listener) {
        mListener = listener;
    }

    public void setDefaultSponsoredByMessage(String defaultSponsoredByMessage) {
        mDefaultSponsoredByMessage = defaultSponsoredByMessage;
    }

    public String getDefaultSponsoredByMessage() {
        return mDefaultSponsoredByMessage;
    }
}
