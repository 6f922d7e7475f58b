/*
 * Native ad view that fetches an ad for its tag id on the UI thread, sets the ad's sponsor
 * message, and notifies the listener. It then binds the ad to each view PFXViewUtil.handleViews
 * visits, sends an impression and starts rotation. Rotation is a one-shot timer whose task calls
 * load again, so each successful load schedules the next one. A tag id from the profitx_tagid XML
 * attribute takes precedence over one given to the constructor.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.text.MessageFormat;
import java.util.TimerTask;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXAdSpot;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXAd_AdView;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXNativeManager;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXViewUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;

public class PFXNativeAdView extends PFXAdView {

    PFXAd mCurrentAd;

    /**
     * Passes no AttributeSet, so mAttrs is null and mTagId is the only tag-id source.
     */
    public PFXNativeAdView(Activity context, String tagId) {
        this(context, tagId, null);

    }

    /**
     * Starts with a null tag id; the XML attribute supplies it when load runs.
     */
    public PFXNativeAdView(Context context, AttributeSet attrs) {
        this(context, null, attrs);
    }

    private PFXNativeAdView(Context context, String tagId, AttributeSet attrs) {
        super(context, attrs);

        mTagId = tagId;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Any drawable state change on a paused view resumes it, which clears the flag and
        // restarts rotation.
        if (mIsPaused) {
            resume();
        }
        invalidate();
    }

    public void load() {

        PFXThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadOnUiThread();
            }
        });

    }

    public void load(final PFXAdViewClickListener clickListener, final PFXAdViewOptoutClickListener optoutClickListener) {
        PFXThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadOnUiThread(clickListener, optoutClickListener);
            }
        });
    }

    void  loadOnUiThread() {
        loadOnUiThread(null, null);
    }

    /**
     * Both click listeners may be null; they are passed through to PFXAd_AdView.loadInfo for each
     * bound view.
     */
    void loadOnUiThread(final PFXAdViewClickListener clickListener, final PFXAdViewOptoutClickListener optoutClickListener) {

        if (mIsPaused) {
            return;
        }

        if (mAttrs != null) {
            String tmpTagId = mAttrs.get(PROFITX_TAGID);
            // Read again on every load, so a non-empty attribute overwrites a tag id set through
            // the constructor.
            if (!TextUtils.isEmpty(tmpTagId)) {
                mTagId = tmpTagId;
            }
        }

        if (TextUtils.isEmpty(mTagId)) {
            if (mListener != null) {
                // The message is built with an empty cause, so the listener sees no tag value in
                // it.
                final String cause = "";
                final String msg = MessageFormat.format("tagIdが不正です。（tagId={0}）", cause);
                mListener.onFailedToLoad(msg);
            }
            return;
        }

        PFXAdSpot.sharedSpot(mContext, mTagId).fetchAd(new PFXNativeManager.PFXFetchAdListener() {
            @Override
            public void onResponse(final PFXAd info) {
                // A null ad counts as a failure. mListener is called only when it is set.
                if (info == null) {
                    final String msg = MessageFormat.format("広告取得処理は正常に終了しましたが、取得した広告はありません。", "");
                    if (mListener != null) {
                        mListener.onFailedToLoad(msg);
                    }
                    return;
                }

                // 次のレスポンス反映までのインターバルを設定
                if (info.getRefreshInterval() > 0) {
                    mRefreshInterval = info.getRefreshInterval();
                } else {
                    mRefreshInterval = 0;
                }

                mCurrentAd = info;

                // 広告にdefaultSponsoredByMessageを渡す
                mCurrentAd.setDefaultSponsoredByMessage(mDefaultSponsoredByMessage);

                // コールバック通知
                if (mListener != null) {
                    // The listener hears onLoad before the views are filled and before the
                    // impression is sent.
                    mListener.onLoad(info);
                }

                // 広告情報設定
                PFXViewUtil.handleViews(PFXNativeAdView.this, new PFXViewUtil.PFXViewHandle() {
                    @Override
                    public void handle(View view) {
                        PFXAd_AdView.loadInfo(mContext, info, view, clickListener, optoutClickListener);
                    }
                });

                // インプレッションの送信
                info.sendImpression(mContext);

                // 広告の自動切り替えタイマー開始
                setAdRotation();
            }

            @Override
            public void onErrorResponse(final String message) {
                if (mListener != null) {
                    mListener.onFailedToLoad(message);
                }
            }
        });
    }

    /**
     * アプリ終了時。
     */
    @Override
    @Deprecated
    public void pause() {
        super.pause();
    }

    /**
     * アプリ復帰時。
     */
    @Override
    @Deprecated
    public void resume(){
    	super.resume();
    }

    /**
     * 広告自動切り替えタイマー設定
     */
    @Override
    @Deprecated
    void setAdRotation() {
        // The task clears the timer before calling load, so the next successful load can schedule
        // a new one; load posts back to the UI thread, and a paused view skips it.
        startRefreshTimer(new TimerTask() {
            @Override
            public void run() {
                stopRefreshTimer();
                load();
            }
        }, mRefreshInterval);
    }
}
